/*
 * Turns location fixes into US postal addresses and hands them to registered listeners.
 * startUpdates does one of two things: it replays the last accepted fix if that fix is under five
 * minutes old, or it asks each enabled provider for one fix, delivered on a background
 * HandlerThread. onLocationChanged stacks incoming fixes and passes them to processLocation.
 * processLocation geocodes a fix and keeps it only when the country code is US and the postal code
 * is not the empty string. It then records the fix and time, stores a display location through
 * locationRepository and calls the listeners. The listener list has its own lock, while
 * processingLocation and the stack coordinate fixes that arrive during a lookup.
 */
package com.fenbevex.newsapps.data.service

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat

import com.fenbevex.newsapps.data.repository.weather.LocationRepository
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.wsi.mapsdk.utils.WLatLng

import java.util.LinkedList
import java.util.Stack

/**
 * This is a class that simplifies managing a Location Service that
 * reports on an address instead of a LatLng point.
 */
@SuppressLint("MissingPermission") // Used with ACCESS_FINE_LOCATION :(
class USAddressUpdateService(
    private val locationManager: LocationManager,
    private val geocoder: Geocoder,
    private val minDistance: Float,
    private val minTime: Long,
    private val providers: Array<String>,
    private val locationRepository: LocationRepository
) : AddressUpdateService,
    LocationListener {
    //region Properties & Constants
    private var handlerThread: HandlerThread? = null
    /**
     * Locked by synchronizing on the list itself when adding, removing, clearing and notifying.
     */
    private val listeners = ArrayList<AddressUpdateService.AddressServiceEventListener>()
    /**
     * Becomes true as soon as fresh fixes are requested and false again only in stopUpdates, so
     * while it is true, startUpdates returns at once, even after the requested single fixes have
     * arrived.
     */
    var isStarted = false
        private set
    /**
     * The last fix that geocoded to an accepted US address, with its acceptance time below; the
     * time starts at zero, so has5MinutesPassed is true until the first success.
     */
    var lastLocation: Location? = null
    var lastLocationUpdateTime: Long = 0L
    /**
     * True while processLocation is geocoding; meanwhile onLocationChanged only stacks the
     * incoming fix.
     */
    var processingLocation = false
    private val handler = Handler(Looper.getMainLooper())
    val TAG = javaClass.simpleName
    /**
     * Fixes waiting to be geocoded, with the newest on top, so each pop takes the most recent one.
     */
    val locationUpdates = Stack<Location>()

    //endregion
    //region Body

    private fun needsLocationPermission(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    context,
                    ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    override fun addListener(listener: AddressUpdateService.AddressServiceEventListener) {
        Log.d(TAG, "{${listeners}.size}")
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: AddressUpdateService.AddressServiceEventListener) {
        Log.d(TAG, "{${listeners}.size}")
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    override fun removeAllListeners() {
        synchronized(listeners) {
            listeners.clear()
        }
    }

    override fun containsListener(listener: AddressUpdateService.AddressServiceEventListener?): Boolean {
        return listeners.contains(listener)
    }

    @Throws(SecurityException::class)
    override fun startUpdates() {
        if (isStarted) return

        // With no saved fix, or one older than five minutes, new requests are made; otherwise the
        // saved fix is geocoded again, which notifies listeners and refreshes
        // lastLocationUpdateTime on success without setting isStarted.
        if (lastLocation == null || has5MinutesPassed()) {
            startLocationUpdates()
        } else {
            // send saved address
            lastLocation?.let {
                processLocation(it)
            }
        }
    }

    /**
     * Strictly more than 300000 ms must have passed: with lastLocationUpdateTime at 1000000, a
     * clock of 1300000 gives false and 1300001 gives true.
     */
    fun has5MinutesPassed(): Boolean {
        val currTime = System.currentTimeMillis()
        return currTime - lastLocationUpdateTime > 5 * 60 * 1000
    }

    /**
     * handlerThread is cleared after quitting because a Java thread cannot be started twice, so
     * the next start must create a new one.
     */
    override fun stopUpdates() {
        isStarted = false
        locationManager.removeUpdates(this)
        handlerThread?.let {
            it.quit()
            handlerThread = null
        }
    }

    private fun startLocationUpdates() {
        // Marked started before requesting; a SecurityException from any request runs stopUpdates,
        // which clears the flag and the thread again.
        isStarted = true
        try {
            // Lazy load the handler thread
            if (handlerThread == null) {
                handlerThread = HandlerThread("current-location-thread")
                handlerThread!!.start()
            }

            // Each enabled provider gets one single-shot request, so two enabled providers can
            // yield two fixes, both delivered on the handler thread's looper.
            providers.forEach {
                if (locationManager.isProviderEnabled(it)) {
                    locationManager.requestSingleUpdate(it, this, handlerThread!!.looper)
                }
            }
        } catch (e: SecurityException) {
            stopUpdates()
        }
    }

    override fun onLocationChanged(location: Location) {
        locationUpdates.add(location)
        // Only the top of the stack is taken; it is geocoded if it came from GPS or if no fix has
        // been accepted yet, otherwise it is dropped, so once a GPS fix is accepted, a later
        // network fix is popped and discarded.
        if (!processingLocation) {
            var newestLocation = locationUpdates.pop()
            val locProvider = newestLocation?.provider
            val lastLocProvider = lastLocation?.provider
            if (locProvider == LocationManager.GPS_PROVIDER || lastLocProvider == null)
                processLocation(newestLocation)
        }
    }

    /**
     * Synchronized on this instance, so only one geocode runs at a time, although startUpdates and
     * the handler thread can both call in.
     */
    @Synchronized
    private fun processLocation(location: Location?) {
        location?.let {
            processingLocation = true
            val latitude = it.latitude
            val longitude = it.longitude

            try {
                // Only the first result is used; a null or empty result, or a geocoder
                // IOException, throws and is caught below, leaving lastLocation unchanged.
                val geoAddress = geocoder.getFromLocation(latitude, longitude, 1)!![0]
                val postalCode = geoAddress.postalCode
                val countryCode = geoAddress.countryCode

                // The country check ignores case, so both "US" and "us" pass; any other country
                // leaves the fix unrecorded and the listeners uncalled.
                if (!postalCode.equals("", true) && countryCode.equals("us", true)) {
                    lastLocation = it
                    lastLocationUpdateTime = System.currentTimeMillis()
                    saveLocation(geoAddress)
                    notifyListeners(geoAddress)
                }
                processingLocation = false

            } catch (e: Exception) {
                // The exception is only printed; processingLocation is reset just below in every
                // case.
                e.printStackTrace()
            }
        }

        processingLocation = false
        // if nothing is found then we need to try again otherwise the lastLocation takes
        // precedence.
        if (lastLocation == null && !locationUpdates.empty()) {
            // The recursion drains the stack newest first until a fix is accepted or the stack is
            // empty: with A then B waiting and the current fix rejected, B is tried next, then A.
            var nextLocation = locationUpdates.pop()
            nextLocation?.let {
                processLocation(nextLocation)
            }
        }
    }

    private fun saveLocation(address: Address) {
        // The repository is written only when it reports that the current location is in use;
        // listeners are notified either way.
        if (locationRepository.usingCurrentLocation()) {
            val loc = address.convertAddressToDisplayLocation()
            locationRepository.setLatestLocation(loc)
        }
    }

    /**
     * Coordinates come from the geocoded Address rather than the raw fix, and the comma appears
     * only when both parts exist: Austin with Texas gives "Austin, Texas", Austin alone gives
     * "Austin", neither gives an empty title.
     */
    private fun Address.convertAddressToDisplayLocation(): WeatherLocation {
        val lat = latitude
        val lng = longitude
        val zip = postalCode

        val coords = WLatLng(lat, lng)
        val locality = locality ?: ""
        val admin = adminArea ?: ""

        return WeatherLocation(
            locationTitle = "$locality${if (locality.isNotEmpty() && admin.isNotEmpty()) ", " else ""}$admin",
            zipCode = zip,
            coordinates = coords,
            isCurrentLocation = true
        )
    }

    private fun notifyStart() {
        synchronized(listeners) {
            listeners.forEach {
                handler.post {
                    it?.started(this)
                }
            }
        }
    }

    private fun notifyStop() {
        synchronized(listeners) {
            listeners.forEach {
                handler.post {
                    it?.stopped(this)
                }
            }
        }
    }

    private fun notifyListeners(address: Address) {
        // Listeners are copied under the lock and called from the copy, so a callback may add or
        // remove listeners without disturbing the loop; the calls run synchronously on the thread
        // that ran processLocation.
        synchronized(listeners) { LinkedList(listeners) }.let { list ->
            synchronized(list) {
                list.forEach {
                    it?.updatedToAddress(this, address)
                }
            }
        }
    }

    override fun onProviderDisabled(provider: String) {
        // intentionally blank
    }

    override fun onProviderEnabled(provider: String) {
        // intentionally blank
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        // intentionally blank
    }
    //endregion
}
