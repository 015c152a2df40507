/*
 * Holds a map and a POI list, and moves the camera to fit the POIs. zoomToSpan finds the
 * latitude/longitude bounding box, turns its larger side into a zoom level, and centres on it.
 */
package com.lanveza.ayc.map.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * 在地图上显示一组POI
 */
public class PoiOverlay {

    private AMap mAMap;
    private List<PoiItem> mPois;

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    /**
     * 移动镜头，使所有POI都可见
     */
    public void zoomToSpan() {
        // The start values are the reverse extremes, so the first POI replaces all four. With an
        // empty list the span turns negative, and the camera goes to (0,0) at zoom 18.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (PoiItem item : mPois) {
            LatLonPoint p = item.getLatLonPoint();
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        // The zoom is log2(360/span), clamped to 3–18. A 0.5-degree span gives log2(720) ≈ 9.49, a
        // single point (span 0) gives 18, and a 200-degree span gives about 0.85, raised to 3.
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // 每放大一级跨度减半，第0级约360度
        float zoom = span <= 0 ? 18 : (float) Math.min(18, Math.max(3, Math.log(360 / span) / Math.log(2)));
        // The centre is the midpoint of the box, not the mean of the points.
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
    }
}
