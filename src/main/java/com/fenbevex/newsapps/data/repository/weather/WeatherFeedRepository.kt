/*
 * Loads the weather for a location; Response pairs a location with its WeatherFeed.
 */
package com.fenbevex.newsapps.data.repository.weather

import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation

import io.reactivex.Single

interface WeatherFeedRepository {
  fun fetch(location: WeatherLocation): Single<Response>

  data class Response(val weatherLocation: WeatherLocation, val weatherFeed: WeatherFeed)
}
