// Stand-in for the AMap map SDK's LocationSource (com.amap.api.maps), which no registry serves:
// the app's source of "my location" fixes for the map; the map activates it when its my-location
// layer is enabled and hands it a listener for the fixes.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
