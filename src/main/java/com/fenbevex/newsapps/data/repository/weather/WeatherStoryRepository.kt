package com.fenbevex.newsapps.data.repository.weather

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository
import com.fenbevex.newsapps.model.LocalForecastItemCreator
import com.fenbevex.newsapps.model.news.NewsFeed
import io.reactivex.Single

/**
 * The "weather" source: the station's forecast story for the shown location, as a feed of that one
 * story (its video among the story's media). Every read loads the weather anew; the keys are not
 * used.
 */
class WeatherStoryRepository(private val weatherFeedRepository: WeatherFeedRepository,
                             private val locationRepository: LocationRepository) : NewsFeedRepository {

  override fun get(tags: List<FeedStoreKey>): Single<List<NewsFeed>> = fetch(tags)

  override fun fetch(tags: List<FeedStoreKey>): Single<List<NewsFeed>> =
      weatherFeedRepository.fetch(locationRepository.latestLocation()).map {
        listOf(NewsFeed(newsItems = listOf(LocalForecastItemCreator.itemFromLocalForecast(it.weatherFeed.localProviderForecast))))
      }

  override fun next(tags: List<FeedStoreKey>): Single<List<NewsFeed>> = fetch(tags)

  override fun clear(tags: List<FeedStoreKey>) {}
}
