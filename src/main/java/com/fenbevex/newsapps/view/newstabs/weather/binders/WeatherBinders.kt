/*
 * Holds one binder per weather row type, read by WeatherFeedRecyclerAdapter through binderMap,
 * plus page state that the binders share. refreshing and displayLocation are read when a row
 * binds, so their setters take effect on the next bind. setShouldShowAd updates the ad at once.
 * Each binder builds its view holder, fills it from the WeatherFeed and reports taps through
 * callback. MapBinder and AdBinder keep the latest view they built and forward page lifecycle
 * calls to it.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.view.newstabs.weather.DailyWeatherRecyclerAdapter
import com.fenbevex.newsapps.view.newstabs.weather.HourlyWeatherRecyclerAdapter
import com.wsi.mapsdk.map.WSIMapOptions
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.utils.WCameraPosition
import com.wsi.mapsdk.utils.WLatLng

/**
 * The rows of the weather page, one binder per row type (binderMap): current conditions with the
 * hourly strip, the station's forecast story, the daily strip, the radar map and an ad. The rows
 * report taps to the callback.
 */
class WeatherBinders {

    interface Callback {
        fun mapCardClicked(view: View)
        /**
         * latLng is null when no display location has been set at the time of the tap.
         */
        fun mapClicked(latLng: WLatLng?)
        fun locationIconOnClick(view: View)
        fun cardAtPositionClicked(view: View, position: Int)
        fun shareAtPositionClicked(view: View, position: Int)
        fun mediaAtPositionClicked(view: View, position: Int)
    }

    /**
     * Builds one row type's view holder and fills it from the feed; rows that host a map or an ad
     * also follow the page's lifecycle.
     */
    abstract class Binder {
        /**
         * Only AdBinder uses adUnitId; the other binders ignore it.
         */
        abstract fun createViewHolder(parent: ViewGroup, adUnitId: String): RecyclerView.ViewHolder
        abstract fun bind(viewHolder: RecyclerView.ViewHolder, weatherFeed: WeatherFeed)
        /**
         * The lifecycle hooks do nothing by default, so only the binders that host a map or an ad
         * override them.
         */
        open fun onCreate(savedInstanceState: Bundle?) {}
        open fun onStart() {}
        open fun onResume() {}
        open fun onPause() {}
        open fun onStop() {}
        open fun onDestroy() {}
        open fun onLowMemory() {}
    }

    /**
     * Every tap goes through callback?., so taps before it is set or after destroy are dropped.
     */
    var callback: Callback? = null
    private var refreshing = false
    private var shouldShowAd = false
    private var displayLocation: WeatherLocation? = null
    /**
     * Kept as a field as well as in binderMap, so setShouldShowAd can call its update directly.
     */
    private val adBinder = AdBinder()

    /**
     * Keys are the companion constants. The adapter uses the row type as the view type, so each
     * key picks the binder that both creates and binds that row.
     */
    val binderMap: Map<Int, Binder> = mapOf(
        CONDITIONS to ConditionsBinder(),
        DAILY to DailyBinder(),
        MAP to MapBinder(),
        AD to adBinder,
        STORY to StoryBinder()
    )

    /**
     * Shows the loading overlay on the current conditions row; the page rebinds the row.
     */
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun setShouldShowAd(shouldShowAd: Boolean) {
        this.shouldShowAd = shouldShowAd
        // With an ad view already built, this pauses or loads and resumes it now. With none yet,
        // update returns, and the flag is applied when the ad row binds.
        adBinder.update()
    }

    fun setDisplayLocation(weatherLocation: WeatherLocation) {
        // Read by the conditions header and the map row when they bind, and by the map's click
        // listener when it is tapped.
        displayLocation = weatherLocation
    }

    fun destroy() {
        callback = null
    }

    private class ConditionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes creation fail at once if the inflated layout lacks any of these views. Both
         * the conditions and daily rows inflate this layout.
         */
        val topContainer = itemView.findViewById<View>(R.id.top_conditions_container)!!
        val headerText = itemView.findViewById<TextView>(R.id.header_text)!!
        val conditionsText = itemView.findViewById<TextView>(R.id.conditions_txt)!!
        val conditionImage = itemView.findViewById<ImageView>(R.id.condition_image)!!
        val bottomHeader = itemView.findViewById<TextView>(R.id.bottom_header)!!
        val recycler = itemView.findViewById<RecyclerView>(R.id.weather_recycler)!!
        val loadingView = itemView.findViewById<View>(R.id.loading_view)!!

        init {
            // The strip's orientation is set once per holder, so each bind only swaps the adapter.
            recycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself; parent only
     * supplies the layout params.
     */
    private fun inflateConditions(parent: ViewGroup) = ConditionsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.weather_conditions_layout, parent, false))

    /**
     * "80° in Springfield" with a location icon that switches to and from the current location,
     * the conditions, and the hourly strip.
     */
    private inner class ConditionsBinder : Binder() {
        override fun createViewHolder(parent: ViewGroup, adUnitId: String): RecyclerView.ViewHolder {
            val holder = inflateConditions(parent)
            holder.bottomHeader.text = "Hourly forecast"
            // Puts the location icon at the end of the header, and the whole header takes the tap.
            holder.headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_mylocation, 0)
            holder.headerText.setOnClickListener { callback?.locationIconOnClick(it) }
            return holder
        }

        override fun bind(viewHolder: RecyclerView.ViewHolder, weatherFeed: WeatherFeed) {
            val holder = viewHolder as ConditionsViewHolder
            // The loading overlay follows refreshing as it stands at this bind.
            holder.loadingView.visibility = if (refreshing) View.VISIBLE else View.GONE
            // With no current conditions, the header, text and icon are left as they were.
            weatherFeed.currentConditions?.let { conditions ->
                holder.headerText.text = "${conditions.apparentTemp}\u00B0 in ${displayLocation?.displayName ?: ""}"
                holder.conditionsText.text = conditions.wx
                Glide.with(holder.conditionImage).load(conditions.icon).into(holder.conditionImage)
            }
            // A fresh adapter is set on each bind, and missing hourly data shows an empty strip.
            // The day-change listener passed here does nothing.
            holder.recycler.adapter = HourlyWeatherRecyclerAdapter(weatherFeed.hourlyForecast ?: emptyList(),
                HourlyWeatherRecyclerAdapter.OnDayChangedListener {})
        }
    }

    private inner class DailyBinder : Binder() {
        override fun createViewHolder(parent: ViewGroup, adUnitId: String): RecyclerView.ViewHolder {
            val holder = inflateConditions(parent)
            // Reuses the conditions layout with its top part and loading overlay hidden, leaving
            // only the bottom header and the strip.
            holder.topContainer.visibility = View.GONE
            holder.loadingView.visibility = View.GONE
            holder.bottomHeader.text = "Daily forecast"
            return holder
        }

        override fun bind(viewHolder: RecyclerView.ViewHolder, weatherFeed: WeatherFeed) {
            val holder = viewHolder as ConditionsViewHolder
            // A null daily forecast gives an empty strip; weatherTypes adds this row only when the
            // list is not empty.
            holder.recycler.adapter = DailyWeatherRecyclerAdapter(weatherFeed.dailyForecast ?: emptyList())
        }
    }

    /**
     * The station's forecast story: its picture, title, description and creator. A tap on the
     * picture reports the media, on the share button a share, elsewhere the card.
     */
    private inner class StoryBinder : Binder() {
        override fun createViewHolder(parent: ViewGroup, adUnitId: String): RecyclerView.ViewHolder {
            val card = LayoutInflater.from(parent.context).inflate(R.layout.weather_story_card_layout, parent, false)
            // An anonymous holder is enough because bind reads its views from itemView.
            val holder = object : RecyclerView.ViewHolder(card) {}
            // adapterPosition is read at tap time, so it matches the row's current place and can
            // be RecyclerView.NO_POSITION (-1) while the list is changing.
            card.setOnClickListener { callback?.cardAtPositionClicked(it, holder.adapterPosition) }
            // The image and share button have their own listeners, so a tap on them reports media
            // or share rather than the card.
            card.findViewById<View>(R.id.image)!!.setOnClickListener { callback?.mediaAtPositionClicked(it, holder.adapterPosition) }
            card.findViewById<View>(R.id.share_btn)!!.setOnClickListener { callback?.shareAtPositionClicked(it, holder.adapterPosition) }
            return holder
        }

        override fun bind(viewHolder: RecyclerView.ViewHolder, weatherFeed: WeatherFeed) {
            // With no story, bind returns and the card keeps its earlier contents.
            val story = weatherFeed.localProviderForecast ?: return
            val card = viewHolder.itemView
            card.findViewById<TextView>(R.id.title_text)!!.text = story.title
            card.findViewById<TextView>(R.id.description_text)!!.text = story.description
            card.findViewById<TextView>(R.id.creator_text)!!.text = story.creator
            val image = card.findViewById<ImageView>(R.id.image)!!
            Glide.with(image).load(story.image).into(image)
        }
    }

    /**
     * A radar map of the shown location. A tap on the map reports its location, a tap elsewhere on
     * the card reports the card.
     */
    private inner class MapBinder : Binder() {
        private var mapView: WSIMapView? = null

        override fun createViewHolder(parent: ViewGroup, adUnitId: String): RecyclerView.ViewHolder {
            // Cast to ViewGroup so the map can be added to the card as a child.
            val card = LayoutInflater.from(parent.context).inflate(R.layout.wsi_map_card, parent, false) as ViewGroup
            WSIMapView.setApiKey(parent.context, parent.context.getString(R.string.twc_sdk_api_key))
            val map = WSIMapView(parent.context, WSIMapOptions())
            // The map is created, started and resumed as soon as the row is built, rather than at
            // the page's next lifecycle calls.
            map.onCreate(null)
            map.onStart()
            map.onResume()
            // displayLocation is read when the map is tapped, so the tap reports the latest
            // location, or null.
            map.setOnClickListener { callback?.mapClicked(displayLocation?.latLng) }
            card.addView(map, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            card.setOnClickListener { callback?.mapCardClicked(it) }
            // Only the newest map view is kept, and the lifecycle overrides below reach only that
            // one.
            mapView = map
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun bind(viewHolder: RecyclerView.ViewHolder, weatherFeed: WeatherFeed) {
            // bind does nothing until a map exists and a display location is set.
            val map = mapView ?: return
            val latLng = displayLocation?.latLng ?: return
            if (map.isReady) {
                map.wsiMap.moveCamera(WCameraPosition.newLatLngZoom(latLng, 8.9))
            } else {
                // The move waits for the ready callback, with the same zoom of 8.9 as the split
                // fragment.
                map.setOnMapReadyCallback { it.wsiMap.moveCamera(WCameraPosition.newLatLngZoom(latLng, 8.9)) }
            }
        }

        /**
         * onCreate keeps the default no-op, because the map is created in createViewHolder.
         */
        override fun onStart() { mapView?.onStart() }
        override fun onResume() { mapView?.onResume() }
        override fun onPause() { mapView?.onPause() }
        override fun onStop() { mapView?.onStop() }
        override fun onDestroy() { mapView?.onDestroy() }
        override fun onLowMemory() { mapView?.onLowMemory() }
    }

    /**
     * A medium-rectangle ad, requested the first time the page is visible and paused while it is
     * not.
     */
    private inner class AdBinder : Binder() {
        private var adView: PublisherAdView? = null
        /**
         * Set to true after the first request and never reset, so this binder requests an ad at
         * most once; later updates only pause or resume it.
         */
        private var loaded = false

        override fun createViewHolder(parent: ViewGroup, adUnitId: String): RecyclerView.ViewHolder {
            val card = LayoutInflater.from(parent.context).inflate(R.layout.ad_container_layout, parent, false)
            val ad = PublisherAdView(parent.context)
            ad.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            ad.adUnitId = adUnitId
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            card.findViewById<RelativeLayout>(R.id.container)!!.addView(ad, lp)
            adView = ad
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun bind(viewHolder: RecyclerView.ViewHolder, weatherFeed: WeatherFeed) {
            // Each bind applies the current shouldShowAd again.
            update()
        }

        fun update() {
            // There is nothing to do until the ad row has been created.
            val ad = adView ?: return
            if (!shouldShowAd) {
                // A hidden ad is paused, but any ad already loaded stays in the view.
                ad.pause()
                return
            }
            if (!loaded) {
                // The first update with ads shown sends the request. If setShouldShowAd(true) came
                // before the row existed, the request is sent when the row first binds.
                ad.loadAd(PublisherAdRequest.Builder().build())
                loaded = true
            }
            ad.resume()
        }

        override fun onPause() { adView?.pause() }
        /**
         * Resuming goes through update, so with ads turned off a resumed page keeps the ad paused.
         */
        override fun onResume() { update() }
        override fun onDestroy() { adView?.destroy() }
    }

    companion object {
        /**
         * These are row type ids. weatherTypes lists them in display order CONDITIONS, STORY, AD,
         * DAILY, MAP, which is 0, 4, 3, 1, 2.
         */
        const val CONDITIONS = 0
        const val DAILY = 1
        const val MAP = 2
        const val AD = 3
        const val STORY = 4
    }
}
