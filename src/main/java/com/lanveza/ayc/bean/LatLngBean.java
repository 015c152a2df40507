/*
 * Immutable pair of latitude and longitude strings, set once in the constructor with latitude
 * first.
 */
package com.lanveza.ayc.bean;

/**
 * 城市经纬度
 */
public class LatLngBean {
    private String lat;
    private String lng;

    public LatLngBean(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
