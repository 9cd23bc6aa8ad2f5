// Stand-in for com.wsi.mapsdk.map.WSIMap (WSI map SDK): keeps the camera, map type, active layer, display modes
// and looping settings it is given, and tells its delegate when a layer or display mode changes. No weather data
// service is reached, so it has no layers or overlays to offer and draws nothing.
package com.wsi.mapsdk.map;

import com.weather.pangea.map.camera.CameraPosition;

import java.util.Collections;
import java.util.List;

public class WSIMap {
    private WSIMapDelegate delegate;
    private CameraPosition cameraPosition;
    private WSIMapType mapType;
    private WSIMapRasterLayer activeRasterLayer;
    private WSIMapRasterLayerDataDisplayMode dataDisplayMode = WSIMapRasterLayerDataDisplayMode.STATIC;
    private WSIMapRasterLayerTimeDisplayMode timeDisplayMode = WSIMapRasterLayerTimeDisplayMode.PAST;
    private int tilesFrame;
    private long loopingTimeStep;
    private long loopingTimeLimitPast;
    private long loopingTimeLimitFuture;

    WSIMap() {
    }

    public void setDelegate(WSIMapDelegate delegate) {
        this.delegate = delegate;
    }

    public void moveCamera(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public WSIMapType getMapType() {
        return mapType;
    }

    public void setMapType(WSIMapType mapType) {
        this.mapType = mapType;
    }

    public List<WSIMapGeoOverlay> getAllGeoOverlays() {
        return Collections.emptyList();
    }

    public List<WSIMapRasterLayer> getAvailableRasterLayers() {
        return Collections.emptyList();
    }

    public WSIMapRasterLayer getActiveRasterLayer() {
        return activeRasterLayer;
    }

    public void setActiveRasterLayer(WSIMapRasterLayer rasterLayer) {
        activeRasterLayer = rasterLayer;
        if (delegate != null) {
            delegate.onActiveRasterLayerChanged(rasterLayer);
        }
    }

    public WSIMapRasterLayerDataDisplayMode getActiveRasterLayerDataDisplayMode() {
        return dataDisplayMode;
    }

    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode mode) {
        dataDisplayMode = mode;
        if (delegate != null) {
            delegate.onActiveRasterLayerDataDisplayModeChanged(mode);
        }
    }

    public void setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode mode) {
        timeDisplayMode = mode;
        if (delegate != null) {
            delegate.onActiveRasterLayerTimeDisplayModeChanged(mode);
        }
    }

    /**
     * Only stores the frame: this stub loads no tiles, so the delegate never gets
     * onActiveRasterLayerTilesFrameChanged or any data-loading callback, which a working map
     * sends.
     */
    public void setActiveRasterLayerTilesFrame(int frame) {
        tilesFrame = frame;
    }

    public void setTimeStepForLooping(long stepMs) {
        loopingTimeStep = stepMs;
    }

    public void setTimeLimitsForLooping(long pastMs, long futureMs) {
        loopingTimeLimitPast = pastMs;
        loopingTimeLimitFuture = futureMs;
    }
}
