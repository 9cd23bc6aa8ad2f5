/*
 * Runs the weather tab. It builds the weather fragment and its view holder, loads weather data
 * from the repository, and hands each result to the view holder that is attached at the time. It
 * also runs the location opt-in flow: a one-time location dialog whose "seen" flag lives in shared
 * preferences, the system permission request, and a subscription to address updates, where each
 * new address starts a fresh fetch. Rx subscriptions are kept in a list and disposed in pause.
 * ViewHolder passes each call straight through to the fragment.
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
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedRecyclerAdapter

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class WeatherPresenter(
    name: String,
    val addressUpdateService: AddressUpdateService,
    val locationPrefs: SharedPreferences,
    val configuration: Configuration,
    val weatherFeedRepository: SimpleWeatherRepository,
    val adStateManager: IAdStateManager,
    val analyticsService: AnalyticsService) : PresenterAdapter.Presenter<WeatherPresenter.ViewHolder>(name), WeatherFeedFragment.Delegate, AddressUpdateService.AddressServiceEventListener {
    /**
     * Every fetch subscription is added here so that pause can dispose of all of them and then
     * empty the list.
     */
    val disposables = LinkedList<Disposable>()

    private val SEEN_LOCATION_DIALOG = "seen_location_dialog"

    /**
     * Set by resumeViewHolder and permissionStatusChanged, and cleared by pauseViewHolder. Fetch
     * callbacks read this field when they finish, so a result that arrives after detaching reaches
     * no view.
     */
    var viewHolder: ViewHolder? = null
    var updatingLocation = false
    /**
     * True while a system permission request is pending. In that case resumeViewHolder skips its
     * first fetch.
     */
    var requestingLocationPermission = false

    override fun createFragment(position: Int): Fragment = WeatherFeedFragment.fragmentWithConfiguration(configuration)

    /**
     * The cast expects the fragment to come from createFragment.
     */
    override fun createViewHolder(fragment: Fragment) = ViewHolder(fragment as WeatherFeedFragment, adStateManager, configuration.callLetters)

    override fun refreshed(fragment: WeatherFeedFragment) {
        getFreshData()
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
        this.viewHolder = viewHolder
        viewHolder.setDelegate(this)

        // Shows the spinner before loading starts. The success handler in getFreshData turns it
        // off again.
        this.viewHolder?.setRefreshing(true)

        if (!requestingLocationPermission) {
            getFreshData()
        }
        // Passing true means resuming never raises the system permission prompt. It only shows the
        // dialog or starts updates.
        startAddressUpdates(true)
    }

    override fun locationIconOnClick(fragment: WeatherFeedFragment, view: View) {
        createViewHolder(fragment).let {
            // Passes the opposite of the repository's current setting, so each tap switches
            // between using the current location and not using it.
            permissionStatusChanged(fragment, !weatherFeedRepository.isUsingCurrentLocation())
        }
    }

    override fun wasGrantedSystemPermission(fragment: WeatherFeedFragment, acceptedPermission: Boolean) {
        permissionStatusChanged(fragment, acceptedPermission)
    }

    private fun permissionStatusChanged(fragment: WeatherFeedFragment, enableLocation: Boolean) {
        // Builds a new view holder for this fragment so that later fetch results still reach it,
        // even if resumeViewHolder has not run.
        viewHolder = createViewHolder(fragment)
        weatherFeedRepository.setUsingCurrentLocation(enableLocation)
        if (enableLocation) {
            // Passing false lets startAddressUpdates ask for the system permission when the
            // fragment still needs it.
            startAddressUpdates(false)
        } else {
            stopAddressUpdates()
            // Fetches at once because, with updates stopped, no address callback will start a
            // fetch.
            getFreshData()
        }
        logOptIn(enableLocation)
    }

    private fun logOptIn(optedIn: Boolean) {
        val action = if (optedIn) "Location Opt-in" else "Location Opt-out"
        // For example, enableLocation true logs category "Weather" with action "Location Opt-in".
        analyticsService.logEvent(HitBuilders.EventBuilder("Weather", action))
    }

    override fun acceptedLocationPermissions(fragment: WeatherFeedFragment) {
        requestingLocationPermission = false
        // Marking the dialog as seen lets later calls to startAddressUpdates move on to the
        // permission request or to starting updates.
        setSeenLocationDialog(true)
        createViewHolder(fragment).requestLocationPermission()
    }

    override fun deniedLocationPermissions(fragment: WeatherFeedFragment) {
        requestingLocationPermission = false
        setSeenLocationDialog(true)
        createViewHolder(fragment)
    }

    private fun getFreshData() {
        // Uses the repository's fetch(). Each result is taken apart into a location and a feed.
        // Errors are shown with a generic message through getCurrentViewHolder rather than through
        // the viewHolder field.
        disposables.add(weatherFeedRepository.fetch().
            subscribe( { (weatherLocation, weatherFeed) ->
                viewHolder?.setCurrentLocationRefreshing(false)
                viewHolder?.showWeatherFeed(weatherLocation, weatherFeed)
                viewHolder?.setRefreshing(false)
            }, { getCurrentViewHolder()?.showError(Exception("There was an error loading the weather feed")) })
        )
    }

    private fun getData(viewHolder: ViewHolder) {
        // Uses the repository's get() and updates only the view holder passed in, not the field.
        disposables.add(weatherFeedRepository.get().
            subscribe( { (weatherLocation, weatherFeed) ->
                viewHolder.setCurrentLocationRefreshing(false)
                viewHolder.showWeatherFeed(weatherLocation, weatherFeed)
                viewHolder.setRefreshing(false)
            }, { viewHolder.showError(Exception("There was an error loading the weather feed")) })
        )
    }

    override fun updatedToAddress(service: AddressUpdateService, address: Address) {
        updatingLocation = false
        // Fetches only when a view holder is currently available.
        if (getCurrentViewHolder() != null) {
            getFreshData()
        }
    }

    private fun hasSeenLocationDialog(): Boolean {
        return locationPrefs.getBoolean(SEEN_LOCATION_DIALOG, false)
    }

    private fun setSeenLocationDialog(seenLocationDialog: Boolean) {
        locationPrefs.edit().putBoolean(SEEN_LOCATION_DIALOG, seenLocationDialog).apply()
    }

    private fun startAddressUpdates(sameFragment: Boolean) {
        requestingLocationPermission = false

        // On first launch the dialog is unseen, so only the dialog appears. The two checks below
        // also need the seen flag, so no permission request or update starts yet.
        if (!hasSeenLocationDialog()) {
            viewHolder?.showLocationDialog()
        }

        // A missing view holder counts as not needing permission, because of the ?: false.
        if (viewHolder?.needsLocationPermission() ?: false && hasSeenLocationDialog() && !sameFragment) {
            requestingLocationPermission = true
            viewHolder?.requestLocationPermission()
        }

        val usingCurrentLocation = weatherFeedRepository.isUsingCurrentLocation()
        // Updates start only when the dialog has been seen, no permission request was just made,
        // and the repository is set to use the current location.
        if (hasSeenLocationDialog() && !requestingLocationPermission && usingCurrentLocation) {
            // Guards against adding this presenter as a listener twice when it is resumed again
            // and again.
            if (!addressUpdateService.containsListener(this)) {
                addressUpdateService.addListener(this)
            }
            addressUpdateService.startUpdates()
            viewHolder?.setCurrentLocationRefreshing(true)
            updatingLocation = true
            requestingLocationPermission = false
        }
    }

    override fun started(service: AddressUpdateService) {}

    override fun stopped(service: AddressUpdateService) {}

    private fun stopAddressUpdates() {
        addressUpdateService.removeListener(this)
        addressUpdateService.stopUpdates()
        updatingLocation = false
    }

    override fun pause() {
        // Stops location updates first, then disposes of every fetch still running, so no callback
        // fires after pausing.
        stopAddressUpdates()

        for (disposable in disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }

        disposables.clear()
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        // Only detaches the view. Subscriptions are disposed in pause.
        this.viewHolder = null
    }

    override fun getTitle() = "Weather"

    class ViewHolder(val weatherFeedFragment: WeatherFeedFragment, val adStateManager: IAdStateManager, val callLetters: String) : PresenterAdapter.ViewHolder(weatherFeedFragment) {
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
            weatherFeedFragment.setRefreshing(refreshing)
        }

        fun showWeatherFeed(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed) {
            weatherFeedFragment.setWeatherTypes(weatherTypes(weatherFeed))
            weatherFeedFragment.setWeatherFeed(weatherLocation, weatherFeed)
        }

        /**
         * Builds the list of row types from the feed, the cached ad decision, Play Services
         * availability and the device form factor. When the fragment has no context, the device is
         * treated as not a tablet.
         */
        fun weatherTypes(weatherFeed: WeatherFeed): List<Int> {
            val hasPlayServices = weatherFeedFragment.hasPlayServices()
            val isTablet = if (weatherFeedFragment.context != null) {
                Utils.isTablet(weatherFeedFragment.context)
            } else {
                false
            }
            return WeatherFeedRecyclerAdapter.weatherTypes(weatherFeed, adStateManager.cachedShouldShowAds(), hasPlayServices, isTablet)
        }

        fun needsLocationPermission() = weatherFeedFragment.needsLocationPermission()

        fun setCurrentLocationRefreshing(refreshing: Boolean) {
            weatherFeedFragment.setCurrentLocationRefreshing(refreshing)
        }

        fun requestLocationPermission() {
            weatherFeedFragment.requestLocationPermission()
        }

        fun showToast(text: String) {
            weatherFeedFragment.showToast(text)
        }

        fun showLocationDialog() {
            weatherFeedFragment.showLocationDialog()
        }

        fun showError(exception: Exception) {
            weatherFeedFragment.showError(exception)
        }
    }
}
