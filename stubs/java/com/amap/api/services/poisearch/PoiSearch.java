// Stand-in for the AMap services SDK's PoiSearch (com.amap.api.services.poisearch), which no
// registry serves. AMap's server can't be had: the search runs over the stand-in's place list
// (core.Places), matching the keyword in a place's name or address (the category is not used). A
// query city that names a city of the list limits the search to it (then, if it has no match, the
// other cities with matches come back as suggestion cities); any other city text searches every
// city. Pages count from 0. The result comes asynchronously on the main thread with rCode 1000 (OK).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String keyword = query.query == null ? "" : query.query.trim();
        boolean limited = Places.isCity(query.city);
        List<PoiItem> found = new ArrayList<>();
        Set<String> otherCities = new LinkedHashSet<>();
        for (Places.Place p : Places.all()) {
            if (!Places.matches(p, keyword)) {
                continue;
            }
            if (!limited || Places.inCity(p, query.city)) {
                found.add(new PoiItem(new LatLonPoint(p.lat, p.lng)));
            } else {
                otherCities.add(p.city);
            }
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && page.size() < query.pageSize; i++) {
            page.add(found.get(i));
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty()) {
            for (String c : otherCities) {
                suggestions.add(new SuggestionCity()); // one per other city with matches
            }
        }
        final PoiResult result = new PoiResult(query, page, suggestions);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(result, 1000);
            }
        });
    }
}
