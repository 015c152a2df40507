// Stand-in for the AMap map SDK's AMap (com.amap.api.maps), which no registry serves; the map
// tiles are a renderer that can't be had, so no map is drawn. It keeps the camera (centre and
// zoom), the markers and the listeners of its MapView. A marker is a clickable ImageView child of
// the MapView, placed where its position falls on screen (Web Mercator, 256 px tiles); a click
// calls the OnMarkerClickListener and, if that returns false, centres the map on the marker.
// Enabling the my-location layer activates the LocationSource (the fixes it gives are not shown).
package com.amap.api.maps;

import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.91, 116.47), 10);
    private LocationSource locationSource;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Activates the location source; no my-location dot is drawn, so its fixes are dropped. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply();
        mapView.requestLayout();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            view.setImageBitmap(options.getIcon().getBitmap());
        } else {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFE53935);
            dot.setSize(24, 24);
            view.setImageDrawable(dot);
        }
        view.setContentDescription(options.getTitle());
        final Marker marker = new Marker(options, view);
        view.setTag(marker);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
                }
            }
        });
        mapView.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void clear() {
        for (int i = mapView.getChildCount() - 1; i >= 0; i--) {
            if (mapView.getChildAt(i).getTag() instanceof Marker) {
                mapView.removeViewAt(i);
            }
        }
    }

    /** Puts each marker view where its position falls in the view, its anchor on the point. */
    void placeMarkers() {
        double scale = 256 * Math.pow(2, cameraPosition.zoom);
        double cx = worldX(cameraPosition.target.longitude) * scale;
        double cy = worldY(cameraPosition.target.latitude) * scale;
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if (child.getTag() instanceof Marker) {
                MarkerOptions o = ((Marker) child.getTag()).getOptions();
                double x = worldX(o.getPosition().longitude) * scale - cx + mapView.getWidth() / 2.0;
                double y = worldY(o.getPosition().latitude) * scale - cy + mapView.getHeight() / 2.0;
                child.setTranslationX((float) (x - o.getAnchorU() * child.getWidth() - child.getLeft()));
                child.setTranslationY((float) (y - o.getAnchorV() * child.getHeight() - child.getTop()));
            }
        }
    }

    /** Web Mercator: the longitude as a fraction (0..1) of the world's width from 180°W. */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator: the latitude as a fraction (0..1) of the world's height from the top. */
    private static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
