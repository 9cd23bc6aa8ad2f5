/*
 * Shows a weather map inside a news-list card and centers it on the latest location from the
 * repository. getViewHolder sets the SDK API key and builds a map view with texture mode off. It
 * records each view in wsiMapViews so the item's low-memory and destroy events reach it. The
 * holder's init inserts that view into the card's container and calls onCreate. bindView then
 * starts and resumes it, registers the holder as delegate and, once the map is ready, applies a
 * light map type and moves the camera. unbindView reverses the start and resume with pause and
 * stop.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.GoogleMap
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.repository.weather.LocationRepository
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.weather.pangea.map.camera.CameraPosition
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapCalloutInfoList
import com.wsi.mapsdk.map.WSIMapDelegate
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapOptions
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIMapViewDelegate
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import com.wsi.mapsdk.utils.WCameraPosition


/**
 * One map view per radar card; getViewHolder creates it, and onLowMemory and onDestroy forward to
 * every view this item created.
 */
class RadarItem(item: NewsItem, val locationRepository: LocationRepository): NewsViewItem<RadarItem, RadarItem.ViewHolder>(item) {

    /**
     * Empty until getViewHolder runs, so onLowMemory and onDestroy do nothing before a holder
     * exists.
     */
    val wsiMapViews = ArrayList<WSIMapView>()

    override fun getType(): Int = NewsViewItemAdapter.Types.RADAR.typeCode

    /**
     * The key is set on the map view class before the view is constructed, and context is null
     * when v is null. Each call appends a new view to wsiMapViews, and nothing here removes one,
     * so every view created stays listed until onDestroy.
     */
    override fun getViewHolder(v: View?): RadarItem.ViewHolder {
        val context = v?.context
        WSIMapView.setApiKey(context, context?.getString(R.string.twc_sdk_api_key))
        val options = WSIMapOptions()
        options.textureMode(false)
        val wsiMapView = WSIMapView(context, options)
        wsiMapViews.add(wsiMapView)
        return RadarItem.ViewHolder(v, locationRepository, wsiMapView)
    }

    /**
     * The holder does not call this; onMapReady reads the repository directly.
     */
    fun getLocation(): WeatherLocation = locationRepository.latestLocation()

    override fun getLayoutRes(): Int = R.layout.wsi_map_card

    override fun onLowMemory() {
        super.onLowMemory()
        wsiMapViews.forEach { it.onLowMemory() }
    }

    override fun onDestroy() {
        super.onDestroy()
        wsiMapViews.forEach { it.onDestroy() }
    }

    class ViewHolder(itemView: View?, val locationRepository: LocationRepository, val wsiMapView: WSIMapView): NewsViewItemViewHolder<RadarItem>(itemView),
            OnWSIMapViewReadyCallback,
            WSIMapDelegate,
            WSIMapViewDelegate {

        @BindView(R.id.map_container)
        lateinit var mapContainer: FrameLayout

        var googleMap: GoogleMap? = null

        var wsiMap: WSIMap? = null

        var mapClickListener: GoogleMap.OnMapClickListener? = null

        /**
         * ButterKnife.bind must run first, because createMapView reads the lateinit mapContainer,
         * which throws if it is still unassigned. onCreate runs once per holder, before any
         * bindView starts the view.
         */
        init {
            ButterKnife.bind(this, itemView!!)
            createMapView()
            onCreateMap()
        }

        fun createMapView() {
            mapContainer.addView(wsiMapView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        override fun unbindView(item: RadarItem?) {
            wsiMapView.onPause()
            wsiMapView.onStop()
        }

        /**
         * The delegates are reassigned on every bind. If the map is not ready, onMapReady runs
         * later through the callback. Otherwise it runs at once, so each rebind moves the camera
         * to the current latest location.
         */
        override fun bindView(item: RadarItem?, payloads: List<Any>?) {
            wsiMapView.onStart()
            wsiMapView.onResume()
            wsiMapView.delegate = this
            wsiMapView.wsiMap.setDelegate(this)
            if (wsiMapView.isReady.not()) {
                wsiMapView.setOnMapReadyCallback(this)
            } else {
                onMapReady(wsiMapView)
            }

        }

        /**
         * There is no saved state, so onCreate gets null. A missing Play services exception is
         * only printed, so building the holder continues.
         */
        fun onCreateMap() {
            try {
                wsiMapView.onCreate(null)
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }

        }

        /**
         * Nothing happens if the location or its latLng is null, or if wsiMap is still null
         * because onMapReady has not run. Otherwise the camera jumps to that point at zoom 8.9.
         */
        private fun moveToLocation(weatherLocation: WeatherLocation?) {
            weatherLocation?.latLng?.let {
                val cameraPosition: CameraPosition = WCameraPosition.newLatLngZoom(it, 8.9 )
                wsiMap?.moveCamera(cameraPosition)
            }
        }

        /**
         * The map argument is ignored in favour of the holder's own view. post queues the camera
         * move on the view's UI thread, behind work already queued there.
         */
        override fun onMapReady(map: WSIMapView?) {
            wsiMap = wsiMapView.wsiMap
            wsiMap?.mapType = WSIMapType.LIGHT
            wsiMapView.post { moveToLocation(locationRepository.latestLocation()) }
        }

        /**
         * Returns the map view's root view, or null when view is null.
         */
        override fun onOpenGeoCalloutView(view: WSIMapView?, calloutInfoList: WSIMapCalloutInfoList?, data: Any?): View? {
            return view?.rootView
        }

        /**
         * The remaining delegate callbacks are empty, so loading, time, overlay and raster-layer
         * events have no effect on the card.
         */
        override fun onDismissGeoCalloutView(view: View?, data: Any?) {}

        override fun onDataCompleted() {}

        override fun onDataStartLoading() {}

        override fun onTimeChanged(time: String?, timestamp: Long) {}

        override fun onDataFailed(message: String?) {}

        override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) {}

        override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) {}

        override fun onActiveRasterLayerChanged(rasterLayer: WSIMapRasterLayer?) {}

        override fun onActiveRasterLayerDataDisplayModeChanged(displayMode: WSIMapRasterLayerDataDisplayMode?) {}

        override fun onActiveRasterLayerTimeDisplayModeChanged(displayMode: WSIMapRasterLayerTimeDisplayMode?) {}

        override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) {}

        override fun onActiveRasterLayerTilesFrameChanged(frameIndex: Int, frameCount: Int, startTime: Long, endTime: Long, loopTimes: WSIRasterLayerLoopTimes?) {}

        override fun onActiveRasterLayerTilesUpdateFailed(message: String?) {}
    }
}
