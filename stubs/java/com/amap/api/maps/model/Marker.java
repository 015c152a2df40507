// Stand-in for the AMap map SDK's Marker (com.amap.api.maps.model), which no registry serves: a
// marker on the map, shown as a clickable child view of the MapView (see AMap.addMarker).
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

public class Marker {
    private final MarkerOptions options;
    private final View view;

    public Marker(MarkerOptions options, View view) {
        this.options = options;
        this.view = view;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
