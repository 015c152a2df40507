// Part of the AMap stand-in (com.amap.api.*): AMap's place server can't be had, so input tips, POI
// search and the city of a location fix are looked up in a small place list, the class path
// resource "amap_places.tsv" (stubs/data/amap_places.tsv: name, city, lat, lng, address; tab
// separated, '#' lines are comments). Not a class of the real SDK.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Places {

    public static class Place {
        public final String name;
        public final String city;
        public final double lat;
        public final double lng;
        public final String address;

        Place(String name, String city, double lat, double lng, String address) {
            this.name = name;
            this.city = city;
            this.lat = lat;
            this.lng = lng;
            this.address = address;
        }
    }

    private static final List<Place> PLACES = load();

    public static List<Place> all() {
        return PLACES;
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<>();
        InputStream in = Places.class.getClassLoader().getResourceAsStream("amap_places.tsv");
        if (in == null) {
            throw new IllegalStateException("amap_places.tsv is not on the class path");
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                list.add(new Place(f[0], f[1], Double.parseDouble(f[2]), Double.parseDouble(f[3]), f[4]));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Collections.unmodifiableList(list);
    }

    /** True when a non-empty keyword stands in the place's name or address. */
    public static boolean matches(Place p, String keyword) {
        return !keyword.isEmpty() && (p.name.contains(keyword) || p.address.contains(keyword));
    }

    /** True when the city is empty or names the place's city ("北京" or "北京市" for 北京市). */
    public static boolean inCity(Place p, String city) {
        return city == null || city.trim().isEmpty() || p.city.startsWith(city.trim());
    }

    /** True when some place lies in a city so named. */
    public static boolean isCity(String city) {
        if (city == null || city.trim().isEmpty()) {
            return false;
        }
        for (Place p : PLACES) {
            if (inCity(p, city)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The place nearest to the point (degree distance, longitude scaled by latitude), or null if
     * none lies within maxDegrees.
     */
    public static Place nearest(double lat, double lng, double maxDegrees) {
        Place best = null;
        double bestD = maxDegrees * maxDegrees;
        for (Place p : PLACES) {
            double dy = p.lat - lat;
            double dx = (p.lng - lng) * Math.cos(Math.toRadians(lat));
            double d = dx * dx + dy * dy;
            if (d <= bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }
}
