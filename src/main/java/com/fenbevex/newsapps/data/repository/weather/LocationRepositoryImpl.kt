/*
 * latestLocation chooses between the device's saved location and the configured station location
 * on each call, reading both preferences keys; the setters write each key independently with
 * apply.
 */
package com.fenbevex.newsapps.data.repository.weather

import android.content.Context

import com.fenbevex.newsapps.model.configuration.Location
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.google.gson.Gson
import com.wsi.mapsdk.utils.WLatLng

/**
 * Keeps the current-location choice and the device's latest location in the "location_prefs"
 * preferences; the configured station location is used otherwise.
 */
class LocationRepositoryImpl(context: Context, private val location: Location) : LocationRepository {
  private val preferences = context.getSharedPreferences("location_prefs", Context.MODE_PRIVATE)
  private val gson = Gson()

  override fun latestLocation(): WeatherLocation {
    val saved = preferences.getString(LATEST_LOCATION, null)
    // Both conditions matter: with the choice off the saved location is ignored, and with it on
    // but nothing saved the station's is used, e.g. its name and coordinates, no zip code,
    // isCurrentLocation false.
    return if (usingCurrentLocation() && saved != null) gson.fromJson(saved, WeatherLocation::class.java)
    else WeatherLocation(
        locationTitle = location.name,
        zipCode = null,
        coordinates = WLatLng(location.latitude, location.longitude),
        isCurrentLocation = false
    )
  }

  /**
   * Saved whatever the choice is; it is read back only while the choice is on.
   */
  override fun setLatestLocation(location: WeatherLocation) {
    preferences.edit().putString(LATEST_LOCATION, gson.toJson(location)).apply()
  }

  override fun usingCurrentLocation(): Boolean = preferences.getBoolean(USING_CURRENT_LOCATION, false)

  override fun setUsingCurrentLocation(usingCurrentLocation: Boolean) {
    preferences.edit().putBoolean(USING_CURRENT_LOCATION, usingCurrentLocation).apply()
  }

  companion object {
    private const val LATEST_LOCATION = "latest_location"
    private const val USING_CURRENT_LOCATION = "using_current_location"
  }
}
