// Stand-in for com.wsi.mapsdk.map.WSIMapDelegate (WSI map SDK): the map's data, layer and overlay callbacks.
package com.wsi.mapsdk.map;

public interface WSIMapDelegate {
    void onDataStartLoading();

    void onDataCompleted();

    void onDataFailed(String message);

    void onTimeChanged(String timeText, long time);

    void onGeoOverlayUpdated(WSIMapGeoOverlay overlay);

    void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay);

    void onActiveRasterLayerChanged(WSIMapRasterLayer rasterLayer);

    void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode dataDisplayMode);

    void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode timeDisplayMode);

    // Spelled as the app's delegates spell it.
    void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes);

    void onActiveRasterLayerTilesFrameChanged(int frameIndex, int framesCount, long frameTime, long frameTimeInterval,
                                              WSIRasterLayerLoopTimes loopTimes);

    void onActiveRasterLayerTilesUpdateFailed(String reason);
}
