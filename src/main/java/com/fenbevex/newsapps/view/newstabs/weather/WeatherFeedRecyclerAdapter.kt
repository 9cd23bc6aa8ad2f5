package com.fenbevex.newsapps.view.newstabs.weather

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.view.newstabs.weather.binders.WeatherBinders

/**
 * The weather page's rows: one row per type in types, each drawn by the binder the binderMap
 * holds for that type. The page's lifecycle is passed on to the binders, which host the map and
 * the ad.
 */
class WeatherFeedRecyclerAdapter(context: Context?, private val adUnitId: String, isTablet: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var binderMap: Map<Int, WeatherBinders.Binder>? = null
    private var types: List<Int> = emptyList()
    private var weatherFeed: WeatherFeed? = null

    fun setTypes(types: List<Int>) {
        this.types = types
    }

    fun setWeatherFeed(weatherFeed: WeatherFeed) {
        this.weatherFeed = weatherFeed
    }

    /**
     * The row showing the given type, or -1.
     */
    fun indexOfType(type: Int) = types.indexOf(type)

    override fun getItemCount() = if (weatherFeed == null) 0 else types.size

    override fun getItemViewType(position: Int) = types[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binderMap!!.getValue(viewType).createViewHolder(parent, adUnitId)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feed = weatherFeed ?: return
        binderMap?.get(types[position])?.bind(holder, feed)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        binderMap?.values?.forEach { it.onCreate(savedInstanceState) }
    }

    fun onStart() {
        binderMap?.values?.forEach { it.onStart() }
    }

    fun onResume() {
        binderMap?.values?.forEach { it.onResume() }
    }

    fun onPause() {
        binderMap?.values?.forEach { it.onPause() }
    }

    fun onStop() {
        binderMap?.values?.forEach { it.onStop() }
    }

    fun onDestroy() {
        binderMap?.values?.forEach { it.onDestroy() }
    }

    fun onLowMemory() {
        binderMap?.values?.forEach { it.onLowMemory() }
    }

    companion object {
        /**
         * Current conditions (with the hourly strip) first, then the forecast story when the feed
         * has one, the ad when ads are shown, the daily strip when the feed has one, and the radar
         * map when Play services are there.
         */
        fun weatherTypes(weatherFeed: WeatherFeed, showAds: Boolean, hasPlayServices: Boolean, isTablet: Boolean): List<Int> {
            val types = mutableListOf(WeatherBinders.CONDITIONS)
            if (weatherFeed.localProviderForecast != null) types.add(WeatherBinders.STORY)
            if (showAds) types.add(WeatherBinders.AD)
            if (!weatherFeed.dailyForecast.isNullOrEmpty()) types.add(WeatherBinders.DAILY)
            if (hasPlayServices) types.add(WeatherBinders.MAP)
            return types
        }
    }
}
