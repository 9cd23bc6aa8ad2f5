/*
 * Shows a weather feed in a single-column staggered RecyclerView inside a swipe-to-refresh screen,
 * and turns taps on its rows into calls to outside observers. onCreate builds the adapter with the
 * binder map of a WeatherBinders instance whose callback is this fragment. The binders report
 * card, map, share, media and location taps through the Callback overrides at the end, and those
 * overrides fan the taps out to the registered EventListeners, and the location tap also to the
 * Delegate. Feed data comes in only through setWeatherFeed and setWeatherTypes, and refresh
 * requests go out through the Delegate's refreshed call. The results of the location dialog and
 * the system permission request go to both the Delegate and the FragmentCallback.
 */
package com.fenbevex.newsapps.view.newstabs.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.newsapps.NewsAppAlertDialog
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newstabs.SwipeRefreshFragment
import com.fenbevex.newsapps.view.newstabs.news.PaddingItemDecoration
import com.fenbevex.newsapps.view.newstabs.weather.binders.WeatherBinders
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.utils.WLatLng
import java.util.LinkedList

open class WeatherFeedFragment : SwipeRefreshFragment(), WeatherBinders.Callback {

    /**
     * Single observer for refreshes and permission decisions; every call to it is skipped while it
     * is null.
     */
    interface Delegate {
        fun refreshed(fragment: WeatherFeedFragment)
        fun locationIconOnClick(fragment: WeatherFeedFragment, view: View)
        fun wasGrantedSystemPermission(fragment: WeatherFeedFragment, granted: Boolean)
        fun deniedLocationPermissions(fragment: WeatherFeedFragment)
        fun acceptedLocationPermissions(fragment: WeatherFeedFragment)
    }

    /**
     * Set in onAttach from the host Context, so a host that does not implement FragmentCallback
     * makes onAttach throw a ClassCastException.
     */
    var fragmentCallback: FragmentCallback? = null

    interface FragmentCallback {
        fun onLocationAllowOrDenyTap(fragment: WeatherFeedFragment)
    }

    var delegate: Delegate? = null

    companion object {
        /**
         * Stores only the full ad unit id in the arguments; the adUnitId getter reads it back when
         * onCreate builds the adapter, so arguments must be in place before onCreate runs.
         */
        fun fragmentWithConfiguration(configuration: Configuration): WeatherFeedFragment {
            val weatherFeedFragment = WeatherFeedFragment()
            val arguments = Bundle()
            arguments.putString(WeatherFeedFragment.AD_UNIT_ID, configuration.fullAdUnitId)
            weatherFeedFragment.arguments = arguments
            return weatherFeedFragment
        }

        private val AD_UNIT_ID = "ad_unit_id"
    }

    private var snackbar: Snackbar? = null
    private var weatherFeedRecyclerAdapter: WeatherFeedRecyclerAdapter? = null
    /**
     * Written only by setWeatherFeed; until then the card, image and share taps reach no listener.
     */
    var weatherFeed: WeatherFeed? = null
        private set
    var weatherLocation: WeatherLocation? = null
    private var googleMap: GoogleMap? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentCallback = context as FragmentCallback
    }


    /**
     * Reached from the swipe gesture through onRefreshListener, from the snackbar's Reload action
     * and from the automatic retries in showError.
     */
    fun onRefresh() {
        if (delegate != null) {
            delegate!!.refreshed(this@WeatherFeedFragment)
        }
    }

    /**
     * Any number of observers may register; each event is delivered to them in the order they were
     * added.
     */
    interface EventListener {
        fun onLocationAllowOrDenyTap()

        fun mapClicked(fragment: WeatherFeedFragment, latLng: WLatLng)

        fun mapCardClicked(fragment: WeatherFeedFragment, view: View, latLng: WLatLng)

        fun locationIconOnClick(fragment: WeatherFeedFragment, view: View)

        fun cardClicked(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed)

        fun imageClicked(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed)

        fun shareItem(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed)

        fun expandButtonPressed(fragment: WeatherFeedFragment, view: View, latLng: WLatLng)
    }

    /**
     * A listener added twice is called twice per event, and remove drops only one copy. Adding or
     * removing a listener from inside a callback would make the loop over this LinkedList throw
     * ConcurrentModificationException.
     */
    private val listeners = LinkedList<EventListener>()

    /**
     * Kept in a field so one instance is attached in onViewCreated and detached in onDestroyView.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { this.onRefresh() }

    fun addEventListener(eventListener: EventListener) {
        listeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        listeners.remove(eventListener)
    }

    private fun notifyMapCardClicked(view: View, latLng: WLatLng) {
        for (eventListener in listeners) {
            eventListener.mapCardClicked(this@WeatherFeedFragment, view, latLng)
        }
    }

    private fun notifyMapClicked(latLng: WLatLng) {
        for (eventListener in listeners) {
            eventListener.mapClicked(this@WeatherFeedFragment, latLng)
        }
    }

    /**
     * The delegate is told once, whatever the number of registered listeners.
     */
    private fun notifyLocationIconClicked(view: View) {
        if (delegate != null) {
            delegate!!.locationIconOnClick(this@WeatherFeedFragment, view)
        }
        for (eventListener in listeners) {
            eventListener.locationIconOnClick(this@WeatherFeedFragment, view)
        }
    }

    /**
     * Sends the whole current feed, not the tapped item.
     */
    private fun notifyCardClicked(view: View) {
        for (eventListener in listeners) {
            if (weatherFeed != null) {
                eventListener.cardClicked(this@WeatherFeedFragment, view, weatherFeed!!)
            }
        }
    }

    private fun notifyImageClicked(view: View) {
        for (eventListener in listeners) {
            if (weatherFeed != null) {
                eventListener.imageClicked(this@WeatherFeedFragment, view, weatherFeed!!)
            }
        }
    }

    private fun notifyShareClicked(view: View) {
        for (eventListener in listeners) {
            if (weatherFeed != null) {
                eventListener.shareItem(this@WeatherFeedFragment, view, weatherFeed!!)
            }
        }
    }

    /**
     * Protected on an open class, so subclasses can raise expand-button events with their own
     * coordinates.
     */
    protected fun notifyExpandClicked(view: View, latLng: WLatLng) {
        for (eventListener in listeners) {
            eventListener.expandButtonPressed(this@WeatherFeedFragment, view, latLng)
        }
    }

    /**
     * Updates the spinner state in the binders first, then redraws the conditions row so the
     * change becomes visible.
     */
    fun setCurrentLocationRefreshing(currentLocationRefreshing: Boolean) {
        weatherBinders?.setRefreshing(currentLocationRefreshing)
        refreshCurrentConditions()
    }

    private fun refreshCurrentConditions() {
        // Posting to the main looper lets callers on any thread trigger the redraw. The adapter is
        // read again when the post runs, so if onDestroy has run in between, nothing is redrawn.
        val handler = Handler(android.os.Looper.getMainLooper())
        handler.post {
            val itemPosition = if (weatherFeedRecyclerAdapter != null) weatherFeedRecyclerAdapter!!.indexOfType(WeatherBinders.CONDITIONS) else null
            if (weatherFeedRecyclerAdapter != null) {
                weatherFeedRecyclerAdapter!!.notifyItemChanged(itemPosition ?: 0)
            }
        }
    }

    private var hasPlayServices = false
    private var hasCheckedPlayServiceAvailability = false

    /**
     * Caches the result only once an activity is attached. Before that it returns false and checks
     * again on the next call.
     */
    fun hasPlayServices(): Boolean {
        if (!hasCheckedPlayServiceAvailability && activity != null) {
            hasPlayServices = GooglePlayServicesAvailability.hasPlayServices(activity!!)
            hasCheckedPlayServiceAvailability = true
        }
        return hasPlayServices
    }

    /**
     * Returns true only when neither fine nor coarse location is granted and the device runs API
     * 23 or later, where permissions are asked at runtime. The fragment must be attached, or
     * context!! throws.
     */
    fun needsLocationPermission(): Boolean {
        return if (ActivityCompat.checkSelfPermission(this.context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        } else false
    }

    private val LAST_VISIBLE_POSITION = "last_visible_position"
    private var lastVisiblePosition = -1

    private val adUnitId: String
        get() {
            val arguments = arguments
            var id = ""
            if (arguments != null) {
                id = arguments.getString(AD_UNIT_ID, "") ?: ""
            }
            return id
        }

    /**
     * With the single span set in onViewCreated, the array holds one entry: the adapter position
     * of the first visible item, or -1 when nothing is shown. With no layout manager, the 0 from
     * the freshly allocated array is returned. Any layout manager other than
     * StaggeredGridLayoutManager makes the cast throw.
     */
    private val firstVisiblePosition: Int
        get() {
            var firstVisibleItems: IntArray? = IntArray(1)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                firstVisibleItems = (layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(firstVisibleItems)
            }
            return firstVisibleItems!![0]
        }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_VISIBLE_POSITION, firstVisiblePosition)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION)
        }
    }

    /**
     * Lets onRequestPermissionsResult pick this request's answer out of others delivered to the
     * fragment.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 150
    private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Asks for both permissions together; the answer arrives in onRequestPermissionsResult.
     */
    fun requestLocationPermission() {
        requestPermissions(LOCATION_PERMISSIONS,
                LOCATION_PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Fine or coarse location is enough, as the reader may grant only approximate
            // location. An empty array, returned when the request is interrupted, counts as
            // denied.
            val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            if (delegate != null) {
                delegate!!.wasGrantedSystemPermission(this, granted)
            }
            // The FragmentCallback is told after the Delegate, whether the permission was granted
            // or denied.
            if (fragmentCallback != null) {
                fragmentCallback!!.onLocationAllowOrDenyTap(this)
            }
        }
    }

    fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Counts automatic retries since the last Reload tap. isAutomatedCall is set by
     * locationIconOnClick and nothing here sets it back to false.
     */
    private var automatedCallTimes = 0
    private var isAutomatedCall = false
    private var currentDialog: MaterialDialog? = null

    private fun dismissCurrentDialog() {
        if (currentDialog != null) {
            currentDialog!!.dismiss()
        }
        currentDialog = null
    }

    /**
     * Replaces any shown snackbar with a new indefinite one whose Reload action resets the retry
     * count. The view must exist, or view!! throws.
     */
    fun showError(error: Exception) {
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
        setRefreshing(false)
        snackbar = Snackbar.make(view!!, error.message ?: "", Snackbar.LENGTH_INDEFINITE).setAction("Reload") {
            automatedCallTimes = 0
            onRefresh()
        }
        val actionColor = ContextCompat.getColor(context!!, R.color.white)
        if (snackbar != null) {
            snackbar!!.setActionTextColor(actionColor)
        }
        val backgroundColor = ContextCompat.getColor(context!!, R.color.breaking_story_top_bar_color)
        if (snackbar != null) {
            snackbar!!.view?.setBackgroundColor(backgroundColor)
        }
        // Automated refreshes are retried up to twice before the error is shown
        if (isAutomatedCall) {
            // Example after a location tap: the first failure raises the count from 0 to 1 and
            // refreshes, and the second raises it from 1 to 2 and refreshes. On the third, 2 is
            // not below 2, so the snackbar is shown. The snackbar built above is kept unshown
            // during retries and replaced on the next error.
            if (automatedCallTimes < 2) {
                automatedCallTimes += 1
                onRefresh()
                return
            }
        }
        if (snackbar != null) {
            snackbar!!.show()
        }
    }

    /**
     * Dismisses any earlier dialog first, so only one is ever shown. "Yes" tells only the
     * Delegate, while "No" tells the Delegate and then the FragmentCallback.
     */
    fun showLocationDialog() {
        dismissCurrentDialog()
        val builder = NewsAppAlertDialog.themedDialog(this.context)
        builder.positiveText("Yes")
        builder.onPositive { dialog, which ->
            if (delegate != null) {
                delegate!!.acceptedLocationPermissions(this@WeatherFeedFragment)
            }
        }
        builder.negativeText("No")
        builder.onNegative { dialog, which ->
            if (delegate != null) {
                delegate!!.deniedLocationPermissions(this@WeatherFeedFragment)
            }
            if (fragmentCallback != null) {
                fragmentCallback!!.onLocationAllowOrDenyTap(this)
            }
        }
        builder.title("Allow current location?")
        builder.content("Would you like to get weather information based on your current location?")
        // Kept so that onPause and the next call can dismiss it.
        currentDialog = builder.show()
    }

    open fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager
        layoutManager?.scrollToPosition(position)
    }

    /**
     * Created with the fragment and set to null in onDestroy; the calls made through ?. do nothing
     * after that.
     */
    private var weatherBinders: WeatherBinders? = WeatherBinders()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTablet = Utils.isTablet(context)
        // The adapter needs a Context, so it is built here rather than at construction, and the
        // lifecycle overrides below forward each stage to it.
        weatherFeedRecyclerAdapter = WeatherFeedRecyclerAdapter(context, adUnitId, isTablet)
        weatherBinders?.callback = this
        if (weatherFeedRecyclerAdapter != null) {
            // The adapter draws its rows through the binders' map, so the binders must exist
            // before the adapter is used.
            weatherFeedRecyclerAdapter!!.binderMap = weatherBinders?.binderMap
        }
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.onCreate(savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.onResume()
        }
    }

    /**
     * The dialog and the snackbar are dropped on pause, so an error must be reported again after
     * the fragment resumes.
     */
    override fun onPause() {
        super.onPause()
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.onPause()
        }
        dismissCurrentDialog()
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
        snackbar = null
    }

    override fun onStop() {
        super.onStop()
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.onStop()
        }
    }

    /**
     * Adds a 20-unit bottom padding between items and a one-span vertical layout manager;
     * firstVisiblePosition depends on this exact layout manager type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        val paddingItemDecoration = PaddingItemDecoration()
        paddingItemDecoration.setBottomPadding(20)
        recyclerView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.feed_background_color))
        recyclerView.addItemDecoration(paddingItemDecoration)
        recyclerView.adapter = weatherFeedRecyclerAdapter
        recyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so gestures on a view being torn down no longer reach onRefresh.
        swipeRefreshLayout.setOnRefreshListener(null)
    }

    /**
     * Releases the adapter and the binders; after this, setWeatherFeed, setWeatherTypes and the
     * refresh methods no longer reach them.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.onDestroy()
        }
        weatherFeedRecyclerAdapter = null
        if (weatherBinders != null) {
            weatherBinders!!.destroy()
        }
        weatherBinders = null
    }

    /**
     * The binders show ads only while the page is visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (weatherBinders != null) {
            weatherBinders!!.setShouldShowAd(isVisibleToUser)
        }
    }

    /**
     * Passes the row type ids to the adapter; this method triggers no redraw of its own.
     */
    fun setWeatherTypes(weatherTypes: List<Int>) {
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.setTypes(weatherTypes)
        }
    }

    /**
     * The display location goes to the binders before the adapter gets the feed, and then every
     * row is redrawn.
     */
    open fun setWeatherFeed(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed) {
        Log.d("Location update", "Updated weatherFeed")
        this.weatherFeed = weatherFeed
        this.weatherLocation = weatherLocation
        if (weatherBinders != null) {
            weatherBinders!!.setDisplayLocation(weatherLocation)
        }
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.setWeatherFeed(weatherFeed)
        }
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Taps on the map view itself are ignored here because they arrive through mapClicked with
     * their own coordinates. A card tap sends the stored location's coordinates and is dropped
     * while no location has been set.
     */
    override fun mapCardClicked(view: View) {
        if (view !is WSIMapView) {
            if (weatherLocation != null)
                notifyMapCardClicked(view, weatherLocation!!.latLng)
        }
    }

    /**
     * Map taps without coordinates are dropped.
     */
    override fun mapClicked(latLng: WLatLng?) {
        if (latLng != null)
            notifyMapClicked(latLng)
    }

    override fun locationIconOnClick(view: View) {
        // Marks later errors as automated, so showError retries the refresh before showing them.
        this.isAutomatedCall = true
        // The spinner is shown on the conditions row before listeners react, so the row redraws
        // at once.
        weatherBinders?.setRefreshing(true)
        val itemPosition = if (weatherFeedRecyclerAdapter != null) weatherFeedRecyclerAdapter!!.indexOfType(WeatherBinders.CONDITIONS) else null
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.notifyItemChanged(itemPosition ?: 0)
        }
        notifyLocationIconClicked(view)
    }

    /**
     * The position is ignored; listeners get the whole feed.
     */
    override fun cardAtPositionClicked(view: View, position: Int) {
        notifyCardClicked(view)
    }

    override fun shareAtPositionClicked(view: View, position: Int) {
        notifyShareClicked(view)
    }

    override fun mediaAtPositionClicked(view: View, position: Int) {
        notifyImageClicked(view)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (weatherFeedRecyclerAdapter != null) {
            weatherFeedRecyclerAdapter!!.onLowMemory()
        }
    }
}
