// Stand-in for com.wsi.mapsdk.map.WSIMapView (WSI map SDK): a view that holds one WSIMap and draws nothing.
// After onCreate it reports ready (on the main thread) to its ready callback. onCreate declares no checked exception.
package com.wsi.mapsdk.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class WSIMapView extends View {
    private final WSIMap map = new WSIMap();
    private final WSIMapViewController controller = new WSIMapViewController();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WSIMapViewDelegate delegate;
    private OnWSIMapViewReadyCallback readyCallback;
    private boolean ready;

    public WSIMapView(Context context, WSIMapOptions options) {
        super(context);
    }

    public static void setApiKey(Context context, String apiKey) {
        Log.i("WSIMapView", "API key set");
    }

    public static void initBeforeCreate(Context context) {
    }

    public WSIMapViewDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(WSIMapViewDelegate delegate) {
        this.delegate = delegate;
    }

    public WSIMap getWSIMap() {
        return map;
    }

    public WSIMapViewController getWSIMapViewController() {
        return controller;
    }

    public void setOnMapReadyCallback(OnWSIMapViewReadyCallback callback) {
        readyCallback = callback;
    }

    public boolean isReady() {
        return ready;
    }

    public void onCreate(Bundle savedInstanceState) {
        handler.post(() -> {
            if (!ready) {
                ready = true;
                if (readyCallback != null) {
                    readyCallback.onMapReady(this);
                }
            }
        });
    }

    /** Nothing is saved: the map's settings live only as long as this view, and the app applies them again. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        readyCallback = null;
        delegate = null;
    }

    public void onLowMemory() {
    }

    /** How fast and how far the active raster layer's frames loop. */
    public static class WSIMapViewController {
        private int loopingFramesLimit;
        private int loopingFramesLimitForFuture;
        private long[] loopingSpeedsMs;

        WSIMapViewController() {
        }

        public void setRasterLayerFrameLoopingLimit(int framesLimit, int futureFramesLimit) {
            loopingFramesLimit = framesLimit;
            loopingFramesLimitForFuture = futureFramesLimit;
        }

        public void setRasterLayerFrameLoopingSpeed(long frameIntervalMs, long loopPauseMs, long firstFrameMs, long lastFrameMs) {
            loopingSpeedsMs = new long[] {frameIntervalMs, loopPauseMs, firstFrameMs, lastFrameMs};
        }
    }
}
