package com.fenbevex.newsapps.view.newstabs.weather

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.wsi.mapsdk.map.WSIMapOptions
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.utils.WCameraPosition

/**
 * The tablet weather page: the weather list on the left and a radar map of the shown location on
 * the right, whose expand button opens the full radar.
 */
class MapWeatherSplitFragment : WeatherFeedFragment() {

    private var mapView: WSIMapView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val list = super.onCreateView(inflater, container, savedInstanceState)
        val context = inflater.context
        WSIMapView.setApiKey(context, context.getString(R.string.twc_sdk_api_key))
        val map = WSIMapView(context, WSIMapOptions())
        map.onCreate(savedInstanceState)
        mapView = map

        val expandButton = Button(context)
        expandButton.text = "Expand"
        expandButton.setOnClickListener { view -> weatherLocation?.let { notifyExpandClicked(view, it.latLng) } }

        val mapPane = FrameLayout(context)
        mapPane.addView(map, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mapPane.addView(expandButton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))

        val split = LinearLayout(context)
        split.orientation = LinearLayout.HORIZONTAL
        split.addView(list, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        split.addView(mapPane, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        return split
    }

    override fun setWeatherFeed(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed) {
        super.setWeatherFeed(weatherLocation, weatherFeed)
        val camera = WCameraPosition.newLatLngZoom(weatherLocation.latLng, 8.9)
        mapView?.let { map ->
            if (map.isReady) map.wsiMap.moveCamera(camera) else map.setOnMapReadyCallback { it.wsiMap.moveCamera(camera) }
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        mapView = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    companion object {
        /**
         * Carries the same arguments as the phone page.
         */
        fun fragmentWithConfiguration(configuration: Configuration): MapWeatherSplitFragment {
            val fragment = MapWeatherSplitFragment()
            fragment.arguments = WeatherFeedFragment.fragmentWithConfiguration(configuration).arguments
            return fragment
        }
    }
}
