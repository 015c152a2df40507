// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), which no registry
// serves: a platform Location plus the city (the city of the nearest place, within about 100 km,
// in the stand-in's place list, core.Places, as AMap's server would reverse-geocode it; "" if none)
// and an error code (0 = located) with its text.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    /** No location permission was granted. */
    public static final int ERROR_CODE_NO_PERMISSION = 12;
    /** No provider has a fix. */
    public static final int ERROR_CODE_NO_FIX = 4;

    private String city = "";
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(Location fix) {
        super(fix);
        Places.Place p = Places.nearest(fix.getLatitude(), fix.getLongitude(), 1.0);
        if (p != null) {
            city = p.city;
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
