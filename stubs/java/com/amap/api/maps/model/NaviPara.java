// Stand-in for the AMap map SDK's NaviPara (com.amap.api.maps.model), which no registry serves:
// the target and style of a navigation request. The app builds one and never sends it, so the
// values are ignored.
package com.amap.api.maps.model;

public class NaviPara {

    public void setTargetPoint(LatLng targetPoint) {
    }

    public void setNaviStyle(int naviStyle) {
    }
}
