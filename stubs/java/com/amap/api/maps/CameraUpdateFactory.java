// Stand-in for the AMap map SDK's CameraUpdateFactory (com.amap.api.maps), which no registry
// serves: makes camera changes for AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
