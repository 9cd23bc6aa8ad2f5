// Stand-in for com.wsi.mapsdk.utils.WCameraPosition (WSI map SDK): builds camera positions.
package com.wsi.mapsdk.utils;

import com.weather.pangea.map.camera.CameraPosition;

public final class WCameraPosition {
    private WCameraPosition() {
    }

    public static CameraPosition newLatLngZoom(WLatLng latLng, double zoom) {
        return new CameraPosition(latLng.latitude, latLng.longitude, zoom);
    }
}
