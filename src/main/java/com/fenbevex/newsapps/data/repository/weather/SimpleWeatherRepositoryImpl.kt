/*
 * Wraps a location repository and a weather feed repository. Location settings pass straight
 * through to the location repository. Weather loads take the latest location, ask the feed
 * repository for it, and repackage the response as a pair of location and feed.
 */
package com.fenbevex.newsapps.data.repository.weather

import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation

import io.reactivex.Single

class SimpleWeatherRepositoryImpl(val locationRepository: LocationRepository,
                                  val weatherFeedRepository: WeatherFeedRepository) : SimpleWeatherRepository {
  override fun getLocation(): WeatherLocation = locationRepository.latestLocation()
  override fun setUsingCurrentLocation(usingCurrentLocation: Boolean) = locationRepository.setUsingCurrentLocation(usingCurrentLocation)
  override fun isUsingCurrentLocation(): Boolean = locationRepository.usingCurrentLocation()
  override fun fetch(): Single<Pair<WeatherLocation, WeatherFeed>> {
    val location = locationRepository.latestLocation()
    // The pair takes its location from the response rather than from the location that was
    // requested.
    return weatherFeedRepository.fetch(location).map { response: WeatherFeedRepository.Response -> Pair(response.weatherLocation, response.weatherFeed) }
  }
  /**
   * Calls weatherFeedRepository.fetch exactly as fetch() does, so the two methods behave alike.
   */
  override fun get(): Single<Pair<WeatherLocation, WeatherFeed>> {
    val location = locationRepository.latestLocation()
    return weatherFeedRepository.fetch(location).map { response: WeatherFeedRepository.Response -> Pair(response.weatherLocation, response.weatherFeed) }
  }
}
