/*
 * Provides a SimpleWeatherRepository built by RepositoryModule's providesSimpleWeatherRepository
 * from a LocationRepository and a WeatherFeedRepository, both pulled from providers on each get
 * call. The module runs once per get, and a null result is turned into a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSimpleWeatherRepositoryFactory implements Factory<SimpleWeatherRepository> {
  private final RepositoryModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  public RepositoryModule_ProvidesSimpleWeatherRepositoryFactory(RepositoryModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
  }

  @Override
  public SimpleWeatherRepository get() {
    // The location repository is fetched before the weather feed repository. If fetching the
    // location repository throws, the weather feed provider is never asked.
    return Preconditions.checkNotNull(
            module.providesSimpleWeatherRepository(
                locationRepositoryProvider.get(), 
                weatherFeedRepositoryProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor that returns the Factory interface.
   */
  public static Factory<SimpleWeatherRepository> create(RepositoryModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    return new RepositoryModule_ProvidesSimpleWeatherRepositoryFactory(module, locationRepositoryProvider, weatherFeedRepositoryProvider);
  }
}
