package com.fenbevex.newsapps.data.repository.weather

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.nytimes.android.external.store3.base.impl.Store

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the forecast for a location from weatherV2, asked by zip code when the location has one,
 * else by latitude and longitude, with the station's forecast story from weatherStoryUrl beside
 * it. It loads off the main thread and answers on it.
 */
class WeatherFeedStoreRepository(private val callLetters: String,
                                 private val weatherStoryUrl: String?,
                                 private val weatherV2: String?,
                                 private val store: Store<WeatherFeed, FeedStoreKey>) : WeatherFeedRepository {

  override fun fetch(location: WeatherLocation): Single<WeatherFeedRepository.Response> {
    val zipCode = location.zipCode
    val place = if (!zipCode.isNullOrEmpty()) "zip=$zipCode"
    else "lat=${location.latLng.latitude}&lon=${location.latLng.longitude}"
    val url = weatherV2?.let { "$it?call_letters=$callLetters&$place" }
    val story = weatherStoryUrl?.let { store.fetch(FeedStoreKey("weather", it, 1)) } ?: Single.just(WeatherFeed())
    return store.fetch(FeedStoreKey("weather", url, 1))
        .zipWith(story) { feed, storyFeed ->
          WeatherFeedRepository.Response(location, WeatherFeed(feed.currentConditions, feed.hourlyForecast,
              feed.dailyForecast, storyFeed.localProviderForecast, feed.schoolClosings))
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }
}
