// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps): the type and its click listener the app names; no map is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    private GoogleMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
