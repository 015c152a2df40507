// Stand-in for the AMap map SDK's UiSettings (com.amap.api.maps), which no registry serves. The
// stand-in map has no buttons or gestures, so the settings are ignored.
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
