// Stand-in for the AMap map SDK's NaviPara (com.amap.api.maps.model), which no registry serves:
// the target and style of a navigation request (the app builds one and does not send it).
package com.amap.api.maps.model;

public class NaviPara {
    private LatLng targetPoint;
    private int naviStyle;

    public void setTargetPoint(LatLng targetPoint) {
        this.targetPoint = targetPoint;
    }

    public void setNaviStyle(int naviStyle) {
        this.naviStyle = naviStyle;
    }
}
