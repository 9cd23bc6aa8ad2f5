/*
 * Switches which raster layer a WSI radar map shows.
 */
package com.fenbevex.newsapps.utils;

import android.content.Context;

import com.wsi.mapsdk.map.WSIMapRasterLayer;
import com.wsi.mapsdk.map.WSIMapView;

/**
 * Radar map layer helpers.
 */
public class LayerUtil {

    public static void setActiveRasterLayer(Context context, WSIMapView mapView, WSIMapRasterLayer rasterLayer) {
        // Replaces whatever raster layer was active on the map view's map.
        mapView.getWSIMap().setActiveRasterLayer(rasterLayer);
    }
}
