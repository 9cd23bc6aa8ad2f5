/*
 * Supplies the NewsViewItemFactory by calling ViewModule.providesViewItemFactory with one value
 * from each of nine providers. The constructor, or the equivalent static create(), only stores the
 * module and providers. get() then draws every dependency and delegates, so building happens on
 * each get(), and any caching lies with whoever holds this factory. proxyProvidesViewItemFactory
 * makes the same call with ready values and bypasses the providers and the null check. Provider
 * order in the constructor, fields and get() follows the module method's parameter list, not the
 * order NewsViewItemFactoryImpl's constructor uses.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModule_ProvidesViewItemFactoryFactory implements Factory<NewsViewItemFactory> {
  private final ViewModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  private final Provider<ReadStoriesRepository> readStoriesRepositoryProvider;

  private final Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider;

  private final Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs, and a
   * null provider fails only there.
   */
  public ViewModule_ProvidesViewItemFactoryFactory(ViewModule module,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<ReadStoriesRepository> readStoriesRepositoryProvider,
      Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.readStoriesRepositoryProvider = readStoriesRepositoryProvider;
    this.cardConfigurationRepositoryProvider = cardConfigurationRepositoryProvider;
    this.simpleWeatherRepositoryProvider = simpleWeatherRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public NewsViewItemFactory get() {
    // Each call draws all nine dependencies in parameter order, from configuration to analytics,
    // so every provider that does not cache yields a fresh object per call. A null from the module
    // throws a NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providesViewItemFactory(configurationProvider.get(), adStateManagerProvider.get(), weatherFeedRepositoryProvider.get(), ratingsCardManagerProvider.get(), readStoriesRepositoryProvider.get(), cardConfigurationRepositoryProvider.get(), simpleWeatherRepositoryProvider.get(), locationRepositoryProvider.get(), analyticsServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, offered as a static entry point that returns the Factory interface
   * type.
   */
  public static Factory<NewsViewItemFactory> create(ViewModule module,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<ReadStoriesRepository> readStoriesRepositoryProvider,
      Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ViewModule_ProvidesViewItemFactoryFactory(module, configurationProvider, adStateManagerProvider, weatherFeedRepositoryProvider, ratingsCardManagerProvider, readStoriesRepositoryProvider, cardConfigurationRepositoryProvider, simpleWeatherRepositoryProvider, locationRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Calls the module directly with values already built. It neither consults providers nor checks
   * the result for null, so a null return passes through unchanged.
   */
  public static NewsViewItemFactory proxyProvidesViewItemFactory(ViewModule instance,
      Configuration configuration,
      IAdStateManager adStateManager,
      WeatherFeedRepository weatherFeedRepository,
      RatingsCardManager ratingsCardManager,
      ReadStoriesRepository readStoriesRepository,
      CardConfigurationRepository cardConfigurationRepository,
      SimpleWeatherRepository simpleWeatherRepository,
      LocationRepository locationRepository,
      AnalyticsService analyticsService) {
    return instance.providesViewItemFactory(configuration, adStateManager, weatherFeedRepository, ratingsCardManager, readStoriesRepository, cardConfigurationRepository, simpleWeatherRepository, locationRepository, analyticsService);
  }
}
