// Stand-in for the AMap services SDK's PoiItem (com.amap.api.services.core), which no registry
// serves: one place found by PoiSearch, by its point.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;

    public PoiItem(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
