/*
 * Drives the tablet weather tab. It builds a MapWeatherSplitFragment, wraps it in the nested
 * ViewHolder, and serves as both the fragment's delegate and a listener of the address update
 * service. On resume it fetches fresh weather unless a permission request is pending, then decides
 * whether to show the location dialog, ask for the system permission, or start address updates.
 * The opt-in choice lives in the repository's isUsingCurrentLocation flag, and whether the dialog
 * was seen lives in shared preferences. Fetch subscriptions collect in disposables until pause
 * disposes them and stops address updates.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences
import android.location.Address
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.data.service.AddressUpdateService
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.weather.MapWeatherSplitFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedRecyclerAdapter

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class TabletWeatherPresenter(name: String,
                             val addressUpdateService: AddressUpdateService,
                             val locationPrefs: SharedPreferences,
                             val configuration: Configuration,
                             val weatherFeedRepository: SimpleWeatherRepository,
                             val adStateManager: IAdStateManager,
                             val analyticsService: AnalyticsService) : PresenterAdapter.Presenter<TabletWeatherPresenter.ViewHolder>(name), AddressUpdateService.AddressServiceEventListener, WeatherFeedFragment.Delegate {

    /**
     * Only startAddressUpdates sets this to true, when it sends a system permission request. While
     * it is true, resumeViewHolder skips fetching. The dialog callbacks clear it, as does the
     * start of each startAddressUpdates call.
     */
    var requestingLocationPermission = false
    /**
     * True from the moment address updates start until the first address arrives or
     * stopAddressUpdates runs.
     */
    var updatingLocation = false
    /**
     * Holds every fetch subscription so that pause can dispose of those still running.
     */
    val disposables: LinkedList<Disposable> = LinkedList()

    fun needsUpdate(): Boolean = true

    override fun createFragment(position: Int): Fragment =
            MapWeatherSplitFragment.fragmentWithConfiguration(configuration)

    override fun pauseViewHolder(viewHolder: ViewHolder) {}

    /**
     * The delegate is set first so that fragment callbacks reach this presenter. The refresh
     * spinner stays on until a fetch result clears it.
     */
    override fun resumeViewHolder(viewHolder: ViewHolder) {
        viewHolder.setDelegate(this)

        viewHolder.setRefreshing(true)

        // This reads the flag before startAddressUpdates resets it, so it reflects a request made
        // during an earlier pass.
        if (!requestingLocationPermission) {
            getFreshData()
        }
        // Passing true skips the system permission request. Updates can then start whenever the
        // dialog was seen and current location is in use.
        startAddressUpdates(true, viewHolder)
    }

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // The cast requires a MapWeatherSplitFragment, which is what createFragment returns. Any
        // other fragment type throws ClassCastException.
        return ViewHolder(fragment as MapWeatherSplitFragment, adStateManager, configuration.callLetters)
    }

    override fun refreshed(fragment: WeatherFeedFragment) {
        getFreshData()
    }

    override fun locationIconOnClick(fragment: WeatherFeedFragment, view: View) {
        val viewHolder = createViewHolder(fragment)
        // Passes the inverse of the current opt-in, so each tap toggles between using the current
        // location and not using it.
        permissionStatusChanged(fragment, !weatherFeedRepository.isUsingCurrentLocation)
    }

    override fun wasGrantedSystemPermission(fragment: WeatherFeedFragment, granted: Boolean) {
        permissionStatusChanged(fragment, granted)
    }

    /**
     * On opt-in, updates start with ignorePermissions false, so a missing permission triggers a
     * system request once the dialog was seen. On opt-out, updates stop and data is fetched at
     * once without the current location. Either way the change is logged.
     */
    private fun permissionStatusChanged(fragment: WeatherFeedFragment, granted: Boolean) {
        weatherFeedRepository.isUsingCurrentLocation = granted
        if (granted) {
            startAddressUpdates(false, createViewHolder(fragment))
        } else {
            stopAddressUpdates()
            getFreshData()
        }
        logOptIn(granted)
    }

    private fun logOptIn(optedIn: Boolean) {
        val action = when (optedIn) {
            true -> "Location Opt-in"
            false -> "Location Opt-out"
        }
        val builder = HitBuilders.EventBuilder("Weather", action)
        analyticsService.logEvent(builder)
    }

    override fun acceptedLocationPermissions(fragment: WeatherFeedFragment) {
        requestingLocationPermission = false
        // Marking the dialog as seen stops startAddressUpdates from showing it again and lets its
        // permission and update branches run.
        setSeenLocationDialog(true)
        val viewHolder = createViewHolder(fragment)
        viewHolder.requestLocationPermission()
    }

    override fun deniedLocationPermissions(fragment: WeatherFeedFragment) {
        requestingLocationPermission = false
        setSeenLocationDialog(true)
        val viewHolder = createViewHolder(fragment)
    }

    /**
     * The view holder is looked up when the result arrives, not when the call is made. Results go
     * to whichever holder is current then, and they are dropped if none is. Any error is replaced
     * with one generic message.
     */
    private fun getFreshData() {
        val disposable = weatherFeedRepository.fetch()
                .subscribe(
                        { (location, weatherFeed) ->
                            val currentViewHolder = getCurrentViewHolder()
                            // The location spinner goes off first, then the feed is shown, then
                            // pull-to-refresh ends.
                            currentViewHolder?.setCurrentLocationRefreshing(false)
                            currentViewHolder?.showWeatherFeed(location, weatherFeed)
                            currentViewHolder?.setRefreshing(false)
                        },
                        {
                            getCurrentViewHolder()?.showError(Exception("There was an error loading the weather feed"))
                        }
                )
        disposables.add(disposable)
    }

    /**
     * Unlike getFreshData, this calls get() instead of fetch() and delivers to the given holder,
     * whatever is current when the result arrives.
     */
    private fun getData(viewHolder: ViewHolder?) {
        val disposable = weatherFeedRepository.get()
                .subscribe(
                        { (location, weatherFeed) ->
                            viewHolder?.setCurrentLocationRefreshing(false)
                            viewHolder?.showWeatherFeed(location, weatherFeed)
                            viewHolder?.setRefreshing(false)
                        },
                        {
                            viewHolder?.showError(Exception("There was an error loading the weather feed"))
                        }
                )
        disposables.add(disposable)
    }

    override fun started(service: AddressUpdateService) {}

    /**
     * The listener removes itself after the first address, so later updates cause no refetch until
     * startAddressUpdates registers it again.
     */
    override fun updatedToAddress(service: AddressUpdateService, address: Address) {
        addressUpdateService.removeListener(this)
        updatingLocation = false
        val currentViewHolder = getCurrentViewHolder()
        if (currentViewHolder != null) {
            // Passes updatingLocation, which was just set to false, so the location spinner stops.
            currentViewHolder.setCurrentLocationRefreshing(updatingLocation)
            getFreshData()
        }
    }

    override fun stopped(service: AddressUpdateService) {
    }

    private fun hasSeenLocationDialog(): Boolean {
        // Defaults to false, so on first run startAddressUpdates shows the location dialog.
        return locationPrefs.getBoolean(SEEN_LOCATION_DIALOG, false)
    }

    private fun setSeenLocationDialog(seenLocationDialog: Boolean) {
        locationPrefs.edit().putBoolean(SEEN_LOCATION_DIALOG, seenLocationDialog).apply()
    }

    override fun getTitle(): String {
        return "Weather"
    }

    /**
     * Trace for a first run, with the dialog unseen: the dialog is shown and neither later branch
     * runs. With the dialog seen, the permission missing and ignorePermissions false, a request is
     * sent, the flag is set to true and updates are skipped. With the dialog seen, no request
     * pending and current location in use, updates start.
     */
    private fun startAddressUpdates(ignorePermissions: Boolean, viewHolder: ViewHolder) {
        requestingLocationPermission = false
        if (!hasSeenLocationDialog()) viewHolder.showLocationDialog()
        if (viewHolder.needsLocationPermission() && hasSeenLocationDialog() && !ignorePermissions) {
            requestingLocationPermission = true
            viewHolder.requestLocationPermission()
        }
        val usingCurrentLocation = weatherFeedRepository.isUsingCurrentLocation
        if (hasSeenLocationDialog() && !requestingLocationPermission && usingCurrentLocation) {
            // This guard stops the listener from being registered twice across repeated resumes.
            if (!addressUpdateService.containsListener(this)) addressUpdateService.addListener(this)
            addressUpdateService.startUpdates()
            viewHolder.setCurrentLocationRefreshing(true)
            updatingLocation = true
            requestingLocationPermission = false
        }
    }

    private fun stopAddressUpdates() {
        addressUpdateService.removeListener(this)
        addressUpdateService.stopUpdates()
        updatingLocation = false
    }

    /**
     * Stopping updates and disposing of live subscriptions means no result reaches the view after
     * pause. Clearing the list keeps it from growing across resumes.
     */
    override fun pause() {
        stopAddressUpdates()
        disposables.filter { !it.isDisposed }
                .forEach { it.dispose() }
        disposables.clear()
    }


    /**
     * Preference key that records whether the location dialog has been shown.
     */
    private val SEEN_LOCATION_DIALOG = "seen_location_dialog"

    /**
     * Forwards each call to the wrapped fragment. The one exception is weatherTypes, which
     * computes the row types from the feed, the ad state and the device.
     */
    class ViewHolder(val weatherFeedFragment: MapWeatherSplitFragment,
                     val adStateManager: IAdStateManager,
                     val callLetters: String) : PresenterAdapter.ViewHolder(weatherFeedFragment) {

        fun removeEventListener(eventListener: WeatherFeedFragment.EventListener) {
            weatherFeedFragment.removeEventListener(eventListener)
        }

        fun addEventListener(eventListener: WeatherFeedFragment.EventListener) {
            weatherFeedFragment.addEventListener(eventListener)
        }

        fun setDelegate(delegate: WeatherFeedFragment.Delegate) {
            weatherFeedFragment.delegate = delegate
        }

        fun setWeatherLocation(weatherLocation: WeatherLocation) {
            weatherFeedFragment.weatherLocation = weatherLocation
        }

        fun setRefreshing(refreshing: Boolean) {
            weatherFeedFragment.isRefreshing = refreshing
        }

        fun showWeatherFeed(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed) {
            // Row types are set before the feed so the adapter lays out the feed with those types.
            weatherFeedFragment.setWeatherTypes(weatherTypes(weatherFeed))
            weatherFeedFragment.setWeatherFeed(weatherLocation, weatherFeed)
        }

        fun showError(exception: Exception) {
            weatherFeedFragment.showError(exception)
        }

        fun weatherTypes(weatherFeed: WeatherFeed): List<Int> {
            val hasPlayServices = weatherFeedFragment.hasPlayServices()
            val context = weatherFeedFragment.context
            // A detached fragment has no context, and in that case the device is treated as not a
            // tablet.
            val isTablet = if (context != null) Utils.isTablet(context) else false
            return WeatherFeedRecyclerAdapter.weatherTypes(weatherFeed,
                    adStateManager.cachedShouldShowAds(),
                    hasPlayServices,
                    isTablet)
        }

        fun needsLocationPermission(): Boolean {
            return weatherFeedFragment.needsLocationPermission()
        }

        fun setCurrentLocationRefreshing(refreshing: Boolean) {
            weatherFeedFragment.setCurrentLocationRefreshing(refreshing)
        }

        fun requestLocationPermission() {
            weatherFeedFragment.requestLocationPermission()
        }

        fun showLocationDialog() {
            weatherFeedFragment.showLocationDialog()
        }
    }
}
