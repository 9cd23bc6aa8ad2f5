/*
 * Assembles the NewsFeedRepositorySelector from seven NewsFeedRepository providers plus a
 * LocationRepository and a WeatherFeedRepository, passing all nine to
 * RepositoryModule.providesRepositorySelector$app_wftxRelease. The seven news repositories share
 * one type, so only their position distinguishes the news, video, feed, search stories, search
 * videos, deep link and bookmarks repositories. Each get() resolves all nine providers and builds
 * a new selector through the module.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRepositorySelector$app_wftxReleaseFactory implements Factory<NewsFeedRepositorySelector> {
  private final RepositoryModule module;

  /**
   * The seven NewsFeedRepository providers below are interchangeable to the compiler. Swapping two
   * of them in the constructor, in create or in get() still compiles, but hands the selector the
   * wrong repository for that slot.
   */
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  private final Provider<NewsFeedRepository> videoFeedRepositoryProvider;

  private final Provider<NewsFeedRepository> feedRepositoryProvider;

  private final Provider<NewsFeedRepository> searchStoriesRepositoryProvider;

  private final Provider<NewsFeedRepository> searchVideosRepositoryProvider;

  private final Provider<NewsFeedRepository> deepLinkRepositoryProvider;

  private final Provider<NewsFeedRepository> bookmarksRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  public RepositoryModule_ProvidesRepositorySelector$app_wftxReleaseFactory(RepositoryModule module,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<NewsFeedRepository> videoFeedRepositoryProvider,
      Provider<NewsFeedRepository> feedRepositoryProvider,
      Provider<NewsFeedRepository> searchStoriesRepositoryProvider,
      Provider<NewsFeedRepository> searchVideosRepositoryProvider,
      Provider<NewsFeedRepository> deepLinkRepositoryProvider,
      Provider<NewsFeedRepository> bookmarksRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    // Each field takes the parameter of the same name. Keep this mapping aligned with create's
    // argument order, since create forwards its arguments by position.
    this.module = module;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.videoFeedRepositoryProvider = videoFeedRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.searchStoriesRepositoryProvider = searchStoriesRepositoryProvider;
    this.searchVideosRepositoryProvider = searchVideosRepositoryProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
  }

  @Override
  public NewsFeedRepositorySelector get() {
    // Arguments are evaluated left to right, so the providers are asked in the listed order, news
    // first and weather last. A failure in any of them stops the build before the module is
    // called. A null selector throws NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.providesRepositorySelector$app_wftxRelease(
                newsFeedRepositoryProvider.get(), 
                videoFeedRepositoryProvider.get(), 
                feedRepositoryProvider.get(), 
                searchStoriesRepositoryProvider.get(), 
                searchVideosRepositoryProvider.get(), 
                deepLinkRepositoryProvider.get(), 
                bookmarksRepositoryProvider.get(), 
                locationRepositoryProvider.get(), 
                weatherFeedRepositoryProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepositorySelector> create(RepositoryModule module,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<NewsFeedRepository> videoFeedRepositoryProvider,
      Provider<NewsFeedRepository> feedRepositoryProvider,
      Provider<NewsFeedRepository> searchStoriesRepositoryProvider,
      Provider<NewsFeedRepository> searchVideosRepositoryProvider,
      Provider<NewsFeedRepository> deepLinkRepositoryProvider,
      Provider<NewsFeedRepository> bookmarksRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    // Forwards its arguments to the constructor by position. The order here must match the
    // constructor's parameter list exactly, because seven of the parameters share the
    // NewsFeedRepository type.
    return new RepositoryModule_ProvidesRepositorySelector$app_wftxReleaseFactory(module, newsFeedRepositoryProvider, videoFeedRepositoryProvider, feedRepositoryProvider, searchStoriesRepositoryProvider, searchVideosRepositoryProvider, deepLinkRepositoryProvider, bookmarksRepositoryProvider, locationRepositoryProvider, weatherFeedRepositoryProvider);
  }
}
