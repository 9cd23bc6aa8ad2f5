/*
 * Builds a WeatherFeedRepository from Configuration, Urls and a Store that maps FeedStoreKey keys
 * to WeatherFeed values, through RepositoryModule's providesWeatherRepository$app_wftxRelease. The
 * module and the three providers are fixed when the factory is created. Each get call fetches the
 * three inputs again, calls the module once and turns a null result into a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesWeatherRepository$app_wftxReleaseFactory implements Factory<WeatherFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Urls> urlsProvider;

  /**
   * This provider yields a Store from the NYTimes Store library whose values are WeatherFeed,
   * keyed by the same FeedStoreKey type that the news feed stores use.
   */
  private final Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider;

  public RepositoryModule_ProvidesWeatherRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<Urls> urlsProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.urlsProvider = urlsProvider;
    this.weatherStoreProvider = weatherStoreProvider;
  }

  @Override
  public WeatherFeedRepository get() {
    // Configuration is fetched first, then urls, then the store. If any of these throws, the
    // remaining providers and the module call are skipped.
    return Preconditions.checkNotNull(
            module.providesWeatherRepository$app_wftxRelease(
                configurationProvider.get(), 
                urlsProvider.get(), 
                weatherStoreProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, typed as Factory.
   */
  public static Factory<WeatherFeedRepository> create(RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<Urls> urlsProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider) {
    return new RepositoryModule_ProvidesWeatherRepository$app_wftxReleaseFactory(module, configurationProvider, urlsProvider, weatherStoreProvider);
  }
}
