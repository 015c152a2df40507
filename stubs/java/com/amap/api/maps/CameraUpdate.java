// Stand-in for the AMap map SDK's CameraUpdate (com.amap.api.maps), which no registry serves: a
// change of where the map looks (centre and zoom), made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply() {
        return new CameraPosition(target, zoom);
    }
}
