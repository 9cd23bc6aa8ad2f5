// Stand-in for com.wsi.mapsdk.map.WSIMapViewDelegate (WSI map SDK): the map view's callout callbacks.
package com.wsi.mapsdk.map;

import android.view.View;

public interface WSIMapViewDelegate {
    View onOpenGeoCalloutView(WSIMapView mapView, WSIMapCalloutInfoList calloutInfoList, Object data);

    void onDismissGeoCalloutView(View calloutView, Object data);
}
