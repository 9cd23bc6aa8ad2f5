/*
 * Hosts a WSI map view inside a fragment and turns it into a radar player. onCreateView builds the
 * map view and registers the fragment as both view delegate and map delegate, along with a ready
 * callback. Once the map reports ready, initWSIMap sets the map type, looping limits and timing,
 * then picks the radar raster layer. Frame and display-mode events from the map are forwarded to a
 * Delegate that onAttach takes from the host context. playRadar, pauseRadar, setRadarFrame and
 * isPlaying act on the map through getMap, and every lifecycle call is passed on to the map view
 * until onDestroy releases and clears it.
 */
package com.fenbevex.newsapps.view.radar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.utils.LayerUtil;
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapDelegate;
import com.wsi.mapsdk.map.WSIMapGeoOverlay;
import com.wsi.mapsdk.map.WSIMapOptions;
import com.wsi.mapsdk.map.WSIMapRasterLayer;
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode;
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode;
import com.wsi.mapsdk.map.WSIMapType;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.map.WSIMapViewDelegate;
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes;

import java.util.concurrent.TimeUnit;

/**
 * Of the map and map-view callbacks implemented here, only the frame-change and data-display-mode
 * callbacks reach the delegate; the rest are left empty.
 */
public class WSIMapFragment extends Fragment implements WSIMapViewDelegate, WSIMapDelegate {

    /**
     * Receives radar events from this fragment; connectedToMap fires on each ready notification
     * from the map view, after initWSIMap has configured the map.
     */
    interface Delegate {
        void radarFrameChanged(int frameIdx, int framesCount, long currentFrameTime);
        void pausedRadar();
        void playedRadar();
        void connectedToMap(WSIMapFragment fragment, WSIMap map);
    }

    private static final double RADIUS = 80.56000;
    private static final LatLng SEATTLE_LATLNG = new LatLng(47.6100, -122.3300);

    // Instance variables

    private WSIMapView wsiMapView;
    /**
     * Set in onAttach only when the host context implements Delegate; otherwise it stays as it was
     * (null on first attach), so every forwarding site checks it first.
     */
    private Delegate delegate;

    // constructor

    public WSIMapFragment() {
        // Fragments require an empty constructor to be able to be recreated by the os
    }

    public static void addRadars(final WSIMapView mapView) {
        try {
            final Context context = mapView.getContext();
            int localRadarIdRes = context.getResources().getIdentifier("local_radar_id", "string", context.getPackageName());
            int localRadarNameRes = context.getResources().getIdentifier("local_radar_name", "string", context.getPackageName());

            if (localRadarIdRes <= 0 || localRadarNameRes <= 0) {
                return;
            }

            String radarStationId = context.getString(localRadarIdRes);
            String name = context.getString(localRadarNameRes);
            if (radarStationId.equals("0000")) {
                return;
            }

            LatLng latLng = new LatLng(25.9660f,-80.3500f);

        } catch(Resources.NotFoundException nf) {
            // this means there is nothing to do here
            return;
        }
    }

    @Override
    public void onActiveRasterLayerChanged(WSIMapRasterLayer activeRasterLayer) {

    }

    /**
     * Passes on only the index, count and frame time; frameTimeInterval and the loop times are
     * dropped. The activity ignores updates whose framesCount is zero or less.
     */
    @Override
    public void onActiveRasterLayerTilesFrameChanged(int currentFrameIndex, int framesCount, long currentFrameTime, long frameTimeInterval,
                                                     WSIRasterLayerLoopTimes rasterLayerLoopTimes) {
        if (delegate != null) {
            delegate.radarFrameChanged(currentFrameIndex, framesCount, currentFrameTime);
        }
    }

    @Override
    public void onActiveRasterLayerTilesUpdateFailed(String failureReason) {

    }

    /**
     * STATIC counts as paused and every other mode as playing, so the LOOPING set by playRadar
     * reports playedRadar and the STATIC set by pauseRadar reports pausedRadar.
     */
    @Override
    public void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode currentDataDisplayMode) {
        boolean isRadarPaused = (currentDataDisplayMode == WSIMapRasterLayerDataDisplayMode.STATIC);
        if (delegate == null) {
            return;
        }
        if (isRadarPaused) {
            delegate.pausedRadar();
        } else {
            delegate.playedRadar();
        }
    }

    @Override
    public void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode timeDisplayMode) {

    }

    @Override
    public void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes rasterLayerLoopTimes) {

    }

    @Override
    public void onTimeChanged(String timeText, long l) {

    }

    /**
     * Switches the active raster layer to LOOPING; the resulting mode change comes back through
     * onActiveRasterLayerDataDisplayModeChanged. Before onCreateView or after onDestroy there is
     * no map, and the call does nothing.
     */
    public void playRadar() {
        if (getMap() != null) {
            getMap().setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.LOOPING);
        }
    }

    /**
     * Sets STATIC, which the mode-change callback reports to the delegate as paused; the same
     * no-map guard as playRadar applies.
     */
    public void pauseRadar() {
        if (getMap() != null) {
            getMap().setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC);
        }
    }

    /**
     * Null when the view has not been created yet or was cleared in onDestroy; it is also null if
     * the view returns no map.
     */
    private WSIMap getMap() {
        return wsiMapView != null ? wsiMapView.getWSIMap() : null;
    }

    /**
     * True only when a map exists and its data display mode is LOOPING; STATIC and any other mode
     * read as not playing.
     */
    public boolean isPlaying() {
        return (getMap() != null)
                && (WSIMapRasterLayerDataDisplayMode.LOOPING == getMap().getActiveRasterLayerDataDisplayMode());
    }

    @Override
    public void onDataStartLoading() {
    }

    @Override
    public void onDataCompleted() {
    }

    @Override
    public void onDataFailed(String s) {
    }

    @Override
    public void onGeoOverlayUpdated(WSIMapGeoOverlay wsiMapGeoOverlay) {

    }

    @Override
    public void onGeoOverlayUpdateFailed(WSIMapGeoOverlay wsiMapGeoOverlay) {

    }

    /*
     * Fragment life cycle methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }    //end onCreate

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The API key comes from a string resource, and both static calls run before the map view
        // is constructed below.
        WSIMapView.setApiKey(getContext(), getContext().getString(R.string.twc_sdk_api_key));
        WSIMapView.initBeforeCreate(getContext());
        WSIMapOptions options = new WSIMapOptions();
        options.textureMode(false);
        // A view recreated from the back stack replaces the earlier map view, which is released
        // first.
        if (wsiMapView != null) {
            wsiMapView.onDestroy();
        }
        // Texture mode is off through the options above. The fragment serves as both view and map
        // delegate, and the ready callback triggers initWSIMap once the map is usable.
        wsiMapView = new WSIMapView(getContext(), options);
        wsiMapView.setDelegate(this);
        wsiMapView.getWSIMap().setDelegate(this);
        wsiMapView.setOnMapReadyCallback(onWSIMapViewReadyCallback);
        // Hands the saved bundle to the map view so it can restore what onSaveInstanceState stored
        // in it.
        wsiMapView.onCreate(savedInstanceState);
        return wsiMapView;
    }    //end onCreateView

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The parameter shadows the wsiMapView field: the null check uses the parameter, while
     * initWSIMap and getMap read the field.
     */
    OnWSIMapViewReadyCallback onWSIMapViewReadyCallback = new OnWSIMapViewReadyCallback() {
        // init the local weather layers and such
        @Override
        public void onMapReady(WSIMapView wsiMapView) {
            if (wsiMapView.getWSIMap() != null) {
                initWSIMap();

                // Runs after initWSIMap, so the delegate receives an already configured map and
                // can still change its type or camera.
                if (delegate != null) {
                    delegate.connectedToMap(WSIMapFragment.this, getMap());
                }
            }
        }
    };

    /**
     * Jumps the active raster layer to the given frame index, the same index reported as
     * currentFrameIndex in frame callbacks; it does nothing without a map.
     */
    public void setRadarFrame(int frameNumber) {
        if (getMap() != null) {
            getMap().setActiveRasterLayerTilesFrame(frameNumber);
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A host that does not implement Delegate throws ClassCastException here, which is
            // swallowed; radar events then go nowhere.
            delegate = (Delegate) context;
        } catch (ClassCastException e) {
            // ignore
        }
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written only once the map view reports ready; before that, nothing map-specific
        // goes into the bundle.
        if (wsiMapView != null) {
            if (wsiMapView.isReady()) {
                wsiMapView.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * This and the following lifecycle methods forward to the map view after the superclass call,
     * guarded for the times when no view exists.
     */
    @Override
    public void onStart () {
        super.onStart();
        if(wsiMapView != null) {
            wsiMapView.onStart();
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        if(wsiMapView != null) {
            wsiMapView.onResume();
        }
    }

    @Override
    public void onPause () {
        super.onPause();
        if(wsiMapView != null) {
            wsiMapView.onPause();
        }
    }

    @Override
    public void onStop () {
        super.onStop();
        if(wsiMapView != null) {
            wsiMapView.onStop();
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        if(wsiMapView != null) {
            wsiMapView.onDestroy();
            // Clearing the field makes later getMap, playRadar and pauseRadar calls no-ops and
            // lets onCreateView build a fresh view.
            wsiMapView = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(wsiMapView != null) {
            wsiMapView.onLowMemory();
        }
    }

    /**
     * Requires wsiMapView to be non-null; it is reached only from initWSIMap after the ready
     * callback. Nothing happens when a raster layer is already active or when the map lists no
     * layers.
     */
    private void setDefaultRasterLayer() {
        final Context context = wsiMapView.getContext();
        final WSIMap map = wsiMapView.getWSIMap();

        if ((map.getActiveRasterLayer() == null) && (map.getAvailableRasterLayers() != null)) {

            for (WSIMapRasterLayer rasterLayer : map.getAvailableRasterLayers()) {
                // Matching is by exact, case-sensitive name, and the loop does not stop at a
                // match, so with several layers of that name the last one ends up active; with no
                // match no layer is set.
                if (rasterLayer.getName().equals("RadarSmooth")) {
                    LayerUtil.setActiveRasterLayer(context, wsiMapView, rasterLayer);
                    map.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST);
                }
            }
        }
    }

    private WSIMapView.WSIMapViewController getMapController() {
        return wsiMapView.getWSIMapViewController();
    }

    private final Object mLoopingModeProgressTask = new Object();

    private void initWSIMap() {
        WSIMap map = wsiMapView.getWSIMap();

        // set to the light mode
        map.setMapType(WSIMapType.LIGHT);

        for (final WSIMapGeoOverlay overlay : map.getAllGeoOverlays()) {
            // geo overlays are left as they are
        }

        WSIMapView.WSIMapViewController controller = wsiMapView.getWSIMapViewController();

        // The speed arguments are in milliseconds; for example TimeUnit.MINUTES.toMillis(5) is
        // 300000 and TimeUnit.SECONDS.toMillis(8) is 8000.
        controller.setRasterLayerFrameLoopingLimit(12, 6);
        controller.setRasterLayerFrameLoopingSpeed(TimeUnit.MINUTES.toMillis(5), TimeUnit.SECONDS.toMillis(8), TimeUnit.SECONDS.toMillis(2), TimeUnit.SECONDS.toMillis(2));

        // Step and limits are in milliseconds too: 5 minutes is 300000, 60 minutes is 3600000 and
        // 86 minutes is 5160000.
        map.setTimeStepForLooping(TimeUnit.MINUTES.toMillis(5));
        map.setTimeLimitsForLooping(TimeUnit.MINUTES.toMillis(60), TimeUnit.MINUTES.toMillis(86));

        // Runs after the looping settings, so they are already in place when the radar layer is
        // activated.
        setDefaultRasterLayer();
    }

    /**
     * Returning null supplies no custom callout view.
     */
    @Override
    public View onOpenGeoCalloutView(WSIMapView wsiMapView, WSIMapCalloutInfoList wsiMapCalloutInfoList, Object o) {
        return null;
    }

    @Override
    public void onDismissGeoCalloutView(View view, Object object) {

    }

}
