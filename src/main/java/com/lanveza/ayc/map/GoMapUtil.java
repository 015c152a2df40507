/*
 * Builds a deep-link URI for an installed map app and starts it with an ACTION_VIEW intent. The
 * AMap and Baidu methods are independent. Each fixes the target package, so nothing else handles
 * the link.
 */
package com.lanveza.ayc.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起已安装的地图客户端导航（高德、百度）
 */
public class GoMapUtil {

    /**
     * 高德地图导航
     *
     * @param dev   起终点是否偏移 0:lat和lon是已经加密后的,不需要国测加密 1:需要国测加密
     * @param style 导航方式
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname,
                                        String lat, String lon, String dev, String style) {
        // Values are joined in as given; dev 0 means lat/lon are already offset coordinates, and 1
        // asks the app to convert them.
        String uri = "androidamap://navi?sourceApplication=" + sourceApplication
                + "&poiname=" + poiname + "&lat=" + lat + "&lon=" + lon
                + "&dev=" + dev + "&style=" + style;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With the package set, startActivity throws ActivityNotFoundException if that app is
        // missing; SystemUtils.isAvilible can check for the package first.
        intent.setPackage("com.autonavi.minimap");
        // NEW_TASK lets a non-Activity context, such as an application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 百度地图驾车路线（注意：先经度后纬度）
     */
    public static void openBaiduMap(Context context, String originLng, String originLat,
                                    String destLng, String destLat, String destName) {
        // Arguments come longitude first, but the URI writes latitude,longitude, for example
        // originLat 30.1 and originLng 120.2 give latlng:30.1,120.2. coord_type gcj02 marks them
        // as GCJ-02 and the route mode is driving.
        String uri = "baidumap://map/direction?origin=latlng:" + originLat + "," + originLng
                + "|name:我的位置&destination=latlng:" + destLat + "," + destLng
                + "|name:" + destName + "&coord_type=gcj02&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.baidu.BaiduMap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
