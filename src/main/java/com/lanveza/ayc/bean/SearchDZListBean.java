/*
 * Charging station record built by one thirty-argument constructor and Serializable so it can be
 * an Intent or Bundle extra. Apart from the favourite flag, every value is a String, including
 * coordinates, rating and the idle and fee fields, so readers must parse them. The favourite flag
 * is the only field with a setter.
 */
package com.lanveza.ayc.bean;

import java.io.Serializable;

/**
 * 充电站
 */
public class SearchDZListBean implements Serializable {
    private String id;
    private String no;
    private String name;
    private String contact;
    private String phone;
    private String types;
    private String userId;
    private String lng;
    private String lat;
    private String province;
    private String city;
    private String district;
    private String address;
    private String photo;
    private String star;
    private String intro;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String operator;
    /**
     * Primitive boolean, so it defaults to false and can never hold null once set.
     */
    private boolean isFavored;
    private String idle;
    private String idleJiaoLiu;
    private String idleZhiLiu;
    private String jiaoLiu;
    private String zhiLiu;
    private String jian;
    private String feng;
    private String ping;
    private String gu;

    /**
     * lng comes before lat here and both are Strings, so swapping them compiles and silently mixes
     * up the coordinates. isFavored is a boxed Boolean; passing null throws NullPointerException
     * when it is unboxed below.
     */
    public SearchDZListBean(String id, String no, String name, String contact, String phone, String types,
                            String userId, String lng, String lat, String province, String city, String district,
                            String address, String photo, String star, String intro, String provinceName, String cityName,
                            String districtName, String operator, Boolean isFavored, String idle, String idleJiaoLiu, String idleZhiLiu,
                            String jiaoLiu, String zhiLiu, String jian, String feng, String ping, String gu) {
        this.id = id;
        this.no = no;
        this.name = name;
        this.contact = contact;
        this.phone = phone;
        this.types = types;
        this.userId = userId;
        this.lng = lng;
        this.lat = lat;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.photo = photo;
        this.star = star;
        this.intro = intro;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.operator = operator;
        this.isFavored = isFavored;
        this.idle = idle;
        this.idleJiaoLiu = idleJiaoLiu;
        this.idleZhiLiu = idleZhiLiu;
        this.jiaoLiu = jiaoLiu;
        this.zhiLiu = zhiLiu;
        this.jian = jian;
        this.feng = feng;
        this.ping = ping;
        this.gu = gu;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returned as the raw string; callers must parse it, e.g. "30.5" to 30.5 with
     * Double.parseDouble.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Star rating as a string, unlike the float star in MineSCBean.ListBean.
     */
    public String getStar() {
        return star;
    }

    public String getTypes() {
        return types;
    }

    public String getIdle() {
        return idle;
    }

    public String getIdleJiaoLiu() {
        return idleJiaoLiu;
    }

    public String getIdleZhiLiu() {
        return idleZhiLiu;
    }

    public String getJiaoLiu() {
        return jiaoLiu;
    }

    public String getZhiLiu() {
        return zhiLiu;
    }

    public String getJian() {
        return jian;
    }

    public String getFeng() {
        return feng;
    }

    public String getPing() {
        return ping;
    }

    public String getGu() {
        return gu;
    }

    public boolean getIsFavored() {
        return isFavored;
    }

    /**
     * Changes only this object; any other copy, such as one rebuilt from a serialized extra, keeps
     * its old value.
     */
    public void setIsFavored(boolean isFavored) {
        this.isFavored = isFavored;
    }
}
