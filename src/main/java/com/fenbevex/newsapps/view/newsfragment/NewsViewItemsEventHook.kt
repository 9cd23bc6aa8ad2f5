package com.fenbevex.newsapps.view.newsfragment

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap
import com.mikepenz.fastadapter.listeners.CustomEventHook
import com.fenbevex.newsapps.view.newsfragment.newsadapter.ClosingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.CompactStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.DailyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.EmphasizedStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.HourlyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LiveVideoItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LoadMoreViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RadarItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem

import java.util.LinkedList

/**
 * This class is used to centralize event handling of certain views in the NewsViewItems.
 * Listeners can be added to this EventHook and be notified of these events.
 */
class NewsViewItemsEventHook: CustomEventHook<NewsViewItem<*, *>>() {

    // region Fields

    private val listeners: MutableList<Listener> = LinkedList()

    // endregion Fields

    override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
        // Each call handles one view from onBindMany. The branches compare it with the holder's
        // fields, and a view matching none of them is left without a listener.
        when (viewHolder){
            is RatingsItem.ViewHolder -> if (viewHolder.closeButton == view) {
                // Only the close button is hooked, so the rest of the ratings card raises no event
                // here.
                view.setOnClickListener { notifyCloseRatingsCard(view, viewHolder) }
            }
            is CompactStoryItem.ViewHolder -> when (view) {
                // The cast throws if the holder's image is not an ImageView.
                viewHolder.image -> view.setOnClickListener { notifyImageClicked(it as ImageView, viewHolder) }
                // The image and share button have their own listeners, so taps on them report
                // imageClicked or shareClicked instead of cardClicked.
                viewHolder.itemView -> view?.setOnClickListener { notifyCardClicked(it, viewHolder) }
                viewHolder.shareButton -> view.setOnClickListener { notifyShareClicked(it, viewHolder) }
            }
            is EmphasizedStoryItem.ViewHolder -> when (view) {
                viewHolder.image -> view.setOnClickListener { notifyImageClicked(it as ImageView, viewHolder) }
                viewHolder.itemView -> view?.setOnClickListener { notifyCardClicked(it, viewHolder) }
                viewHolder.shareButton -> view.setOnClickListener { notifyShareClicked(it, viewHolder) }
            }
            is VideoStoryItem.ViewHolder -> when (view) {
                viewHolder.image -> view.setOnClickListener { notifyImageClicked(it as ImageView, viewHolder) }
                viewHolder.itemView -> view?.setOnClickListener { notifyCardClicked(it, viewHolder) }
                viewHolder.shareButton -> view.setOnClickListener { notifyShareClicked(it, viewHolder) }
                viewHolder.playButton -> view.setOnClickListener { notifyPlayClicked(view, viewHolder) }
            }
            is LoadMoreViewItem.ViewHolder -> when (view) {
                viewHolder.loadMoreButton -> view.setOnClickListener { notifyLoadMorePressed(it, viewHolder) }
            }
            is RadarItem.ViewHolder -> when (view) {
                // The map container, map view and whole card all report radarClicked, so a tap
                // anywhere on the radar card gives the same event.
                viewHolder.mapContainer -> view?.setOnClickListener { notifyRadarPressed(it, viewHolder) }
                viewHolder.wsiMapView -> {
                    // Clicks on the map go through the holder's mapClickListener instead of a view
                    // click listener. This routes them to the same radarClicked event. The lambda
                    // captures the view passed to this call.
                    viewHolder.mapClickListener = GoogleMap.OnMapClickListener { view?.let { notifyRadarPressed(it, viewHolder) } }
                    view?.setOnClickListener { notifyRadarPressed(it, viewHolder) }
                }
                viewHolder.itemView -> view?.setOnClickListener { notifyRadarPressed(it, viewHolder) }
            }
            is HourlyWeatherWithHeaderItem.ViewHolder -> when (view) {
                // All four areas report the same hourly event, so a tap anywhere on the card
                // behaves the same.
                viewHolder.conditionsContainer -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
                viewHolder.itemView -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
                viewHolder.topContainer -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
                viewHolder.bottomContainer -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
            }
            is DailyWeatherWithHeaderItem.ViewHolder -> when (view) {
                viewHolder.conditionsContainer -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
                viewHolder.itemView -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
                viewHolder.topContainer -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
                viewHolder.bottomContainer -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
            }
            is ClosingsItem.ViewHolder ->when (view) {
                viewHolder.itemView -> view?.setOnClickListener { notifyClosingsClicked(view, viewHolder) }
            }
            is LiveVideoItem.ViewHolder -> when (view) {
                // The image, play button and whole card all report liveVideoClicked.
                viewHolder.itemView -> view?.setOnClickListener { notifyLiveCardClicked(it, viewHolder) }
                viewHolder.imageView -> view?.setOnClickListener { notifyLiveCardClicked(it, viewHolder) }
                viewHolder.playButton -> view?.setOnClickListener { notifyLiveCardClicked(it, viewHolder) }
            }

        }
    }

    /**
     * FastAdapter calls attachEvent once for each view returned here. A view added to one of these
     * lists needs a matching branch in attachEvent, or it gets no click listener. A branch in
     * attachEvent for a view not listed here never runs.
     */
    override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? = when (viewHolder) {
        is RatingsItem.ViewHolder -> mutableListOf(viewHolder.closeButton)
        is CompactStoryItem.ViewHolder -> mutableListOf(viewHolder.image, viewHolder.itemView, viewHolder.shareButton)
        is EmphasizedStoryItem.ViewHolder -> mutableListOf(viewHolder.image, viewHolder.itemView, viewHolder.shareButton)
        is VideoStoryItem.ViewHolder -> mutableListOf(viewHolder.image, viewHolder.itemView, viewHolder.shareButton, viewHolder.playButton)
        is LoadMoreViewItem.ViewHolder -> mutableListOf(viewHolder.loadMoreButton)
        is RadarItem.ViewHolder -> mutableListOf(viewHolder.wsiMapView, viewHolder.mapContainer, viewHolder.itemView)
        is DailyWeatherWithHeaderItem.ViewHolder -> mutableListOf(viewHolder.itemView, viewHolder.conditionsContainer, viewHolder.topContainer, viewHolder.bottomContainer)
        is HourlyWeatherWithHeaderItem.ViewHolder -> mutableListOf(viewHolder.itemView, viewHolder.conditionsContainer, viewHolder.topContainer, viewHolder.bottomContainer)
        is ClosingsItem.ViewHolder -> mutableListOf(viewHolder.itemView)
        is LiveVideoItem.ViewHolder -> mutableListOf(viewHolder.imageView, viewHolder.playButton, viewHolder.itemView)
        else -> super.onBindMany(viewHolder)
    }

    // region Nested Type

    /**
     * This interface defines callback methods for clicks in the Views defined in this class.
     * Client code can attach to this EventHook by adding a listener and responding to the events.
     */
    interface Listener {
        fun closingsClicked(view: View, viewHolder: ClosingsItem.ViewHolder)
        fun playButtonClicked(view: View, holder: VideoStoryItem.ViewHolder)
        fun radarClicked(view: View, holder: RadarItem.ViewHolder)
        /**
         * The holder is typed broadly because compact, emphasized and video story holders all
         * report share, image and card clicks.
         */
        fun shareClicked(view: View, holder: androidx.recyclerview.widget.RecyclerView.ViewHolder)
        fun imageClicked(view: ImageView, holder: androidx.recyclerview.widget.RecyclerView.ViewHolder)
        fun cardClicked(view: View, holder: androidx.recyclerview.widget.RecyclerView.ViewHolder)
        /**
         * Only the holder is passed. The clicked close button is not forwarded.
         */
        fun closeRatingsCard(ratingsCard: RatingsItem.ViewHolder)
        fun loadMorePressed(view: View, holder: LoadMoreViewItem.ViewHolder)
        /**
         * The hook's notifyDailyWeatherPressed calls this for each listener.
         */
        fun dailyWeatherPressed(view: View, viewHolder: DailyWeatherWithHeaderItem.ViewHolder)
        /**
         * The hook's notifyHourlyWeatherPressed calls this for each listener.
         */
        fun hourlyWeatherPressed(view: View, viewHolder: HourlyWeatherWithHeaderItem.ViewHolder)
        fun liveVideoClicked(view: View, viewholder: LiveVideoItem.ViewHolder)
    }

    // endregion Nested Type

    /**
     * Add a [Listener] to this EventHook.
     */
    fun addListener(listener: Listener) {
        // Add and remove both lock on the list itself.
        synchronized(listeners) {
            // Duplicates are kept, so a listener added twice is notified twice per click.
            // Listeners are notified in the order they were added.
            listeners.add(listener)
        }
    }

    /**
     * Remove a [Listener] from this EventHook.
     * The given [listener] should equal an instance previously added.
     */
    fun removeListener(listener: Listener) {
        synchronized(listeners) {
            // Removes only the first equal entry, so a listener added twice must be removed twice.
            listeners.remove(listener)
        }
    }

    /**
     * Notify each [Listener] that the live video card has been clicked.
     *
     * @param view the clicked view.
     * @param viewHolder the ViewHolder containing the clicked view.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyLiveCardClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        // The cast throws ClassCastException for any other holder type. attachEvent only calls
        // this with a LiveVideoItem.ViewHolder.
        listeners.forEach { it.liveVideoClicked(view, viewHolder as LiveVideoItem.ViewHolder) }
    }

    /**
     * Notify each [Listener] that the closings CardView has been clicked.
     *
     * @param view the CardView.
     * @param viewHolder the ViewHolder containing the CardView.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyClosingsClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        // The cast throws for any holder that is not a ClosingsItem.ViewHolder. attachEvent only
        // passes that type here.
        listeners.forEach { it.closingsClicked(view, viewHolder as ClosingsItem.ViewHolder) }
    }

    /**
     * Notify each [Listener] that an ImageView in an item has been clicked.
     *
     * @param view the ImageView.
     * @param viewHolder the ViewHolder containing the ImageView.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyImageClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        // The view is cast to ImageView because the listener method takes one. Passing any other
        // view throws.
        listeners.forEach { it.imageClicked(view as ImageView, viewHolder) }
    }

    /**
     * Notify each [Listener] that the CardView part of an item has been clicked.
     *
     * @param view the CardView.
     * @param viewHolder the ViewHolder containing the CardView.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyCardClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        listeners.forEach { it.cardClicked(view, viewHolder) }
    }

    /**
     * Notify each [Listener] that a ShareButton in an item has been clicked.
     *
     * @param view the ShareButton.
     * @param viewHolder the ViewHolder containing the ShareButton.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyShareClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        listeners.forEach { it.shareClicked(view, viewHolder) }
    }

    /**
     * Notify each [Listener] that a PlayButton in an item has been clicked.
     *
     * @param view the PlayButton.
     * @param viewHolder the ViewHolder containing the PlayButton.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyPlayClicked(view: View, viewHolder: VideoStoryItem.ViewHolder) {
        listeners.forEach { it.playButtonClicked(view, viewHolder) }
    }

    /**
     * Notify each [Listener] that a CloseButton in an item has been clicked.
     *
     * @param view the CloseButton.
     * @param viewHolder the ViewHolder containing the CloseButton.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyCloseRatingsCard(view: View, viewHolder: RatingsItem.ViewHolder) {
        // The view argument is not passed on to listeners.
        listeners.forEach { it.closeRatingsCard(viewHolder) }
    }

    /**
     * Notify each [Listener] that a LoadMore button in an item has been clicked.
     *
     * @param view a View containing the LoadMore button.
     * @param viewHolder the ViewHolder containing the LoadMore button.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun notifyLoadMorePressed(view: View, viewHolder: LoadMoreViewItem.ViewHolder) {
        listeners.forEach { it.loadMorePressed(view, viewHolder) }
    }

    /**
     * Notify each [Listener] that a Radar button in an item has been clicked.
     *
     * @param view The view that was clicked.
     * @param viewHolder The ViewHolder containing the clicked view.
     */
    fun notifyRadarPressed(view: View, viewHolder: RadarItem.ViewHolder) {
        listeners.forEach { it.radarClicked(view, viewHolder) }
    }

    /**
     * Notify each [Listener] that an Daily Weather button in an item has been clicked.
     *
     * @param view The view that was clicked.
     * @param viewHolder The ViewHolder containing the clicked view.
     */
    fun notifyDailyWeatherPressed(view: View, viewHolder: DailyWeatherWithHeaderItem.ViewHolder) {
        listeners.forEach { it.dailyWeatherPressed(view, viewHolder) }
    }

    /**
     * Notify each [Listener] that an Hourly Weather button in an item has been clicked.
     *
     * @param view The view that was clicked.
     * @param viewHolder The ViewHolder containing the clicked view.
     */
    fun notifyHourlyWeatherPressed(view: View, viewHolder: HourlyWeatherWithHeaderItem.ViewHolder) {
        listeners.forEach { it.hourlyWeatherPressed(view, viewHolder) }
    }
}
