// Stand-in for com.wsi.mapsdk.map.OnWSIMapViewReadyCallback (WSI map SDK).
package com.wsi.mapsdk.map;

public interface OnWSIMapViewReadyCallback {
    void onMapReady(WSIMapView mapView);
}
