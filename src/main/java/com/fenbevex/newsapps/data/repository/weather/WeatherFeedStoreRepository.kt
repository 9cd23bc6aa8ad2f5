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
 * else by latitude and longitude. It loads off the main thread and answers on it.
 */
class WeatherFeedStoreRepository(private val callLetters: String,
                                 weatherStoryUrl: String?,
                                 private val weatherV2: String?,
                                 private val store: Store<WeatherFeed, FeedStoreKey>) : WeatherFeedRepository {

  override fun fetch(location: WeatherLocation): Single<WeatherFeedRepository.Response> {
    val zipCode = location.zipCode
    val place = if (!zipCode.isNullOrEmpty()) "zip=$zipCode"
    else "lat=${location.latLng.latitude}&lon=${location.latLng.longitude}"
    val url = weatherV2?.let { "$it?call_letters=$callLetters&$place" }
    return store.fetch(FeedStoreKey("weather", url, 1))
        .map { WeatherFeedRepository.Response(location, it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
  }
}
