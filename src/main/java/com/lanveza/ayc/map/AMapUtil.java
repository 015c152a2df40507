/*
 * Helpers for the AMap SDK: a blank-text test, and a readable summary of a location result for
 * logs or display.
 */
package com.lanveza.ayc.map;

import com.amap.api.location.AMapLocation;

public class AMapUtil {

    /**
     * 判断字符串是否为空（null、空白或"null"）
     */
    public static boolean IsEmptyOrNullString(String s) {
        // Input is trimmed before both checks, so "  null " and "\t" both count as empty.
        return (s == null) || (s.trim().length() == 0) || s.trim().equals("null");
    }

    /**
     * 定位结果的文字描述，定位失败时包含"定位失败"
     */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return "定位失败";
        }
        // Error code 0 is treated as success; any other code prints the code and the SDK's error
        // text instead of coordinates.
        if (location.getErrorCode() == 0) {
            return "定位成功\n经度: " + location.getLongitude() + "\n纬度: " + location.getLatitude()
                    + "\n城市: " + location.getCity();
        }
        return "定位失败\n错误码: " + location.getErrorCode() + "\n错误信息: " + location.getErrorInfo();
    }
}
