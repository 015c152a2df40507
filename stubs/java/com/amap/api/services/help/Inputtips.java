// Stand-in for the AMap services SDK's Inputtips (com.amap.api.services.help), which no registry
// serves. AMap's server can't be had: the suggestions are the places of the stand-in's place list
// (core.Places) whose name or address contains the keyword, those in the query's city first. The
// answer comes asynchronously on the main thread with rCode 1000 (OK).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> inCity = new ArrayList<>();
        List<Tip> others = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        for (Places.Place p : Places.all()) {
            if (Places.matches(p, keyword)) {
                (Places.inCity(p, query.city) ? inCity : others).add(new Tip(p.name));
            }
        }
        inCity.addAll(others);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(inCity, 1000);
            }
        });
    }
}
