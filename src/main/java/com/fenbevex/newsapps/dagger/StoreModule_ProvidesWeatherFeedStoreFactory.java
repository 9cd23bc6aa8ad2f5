/*
 * Gives Dagger the weather Store by passing a provided Context and WeatherFeedService to
 * StoreModule.providesWeatherFeedStore. get() keeps no result, so every call opens another store
 * with its own memory over the stores/weather files. The binding's singleton scope, applied around
 * this factory, is what keeps one store in use.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesWeatherFeedStoreFactory implements Factory<Store<WeatherFeed, FeedStoreKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<WeatherFeedService> serviceProvider;

  public StoreModule_ProvidesWeatherFeedStoreFactory(StoreModule module,
      Provider<Context> contextProvider,
      Provider<WeatherFeedService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Store<WeatherFeed, FeedStoreKey> get() {
    // Context is read first, then the service. A null from the module throws with this message.
    return Preconditions.checkNotNull(module.providesWeatherFeedStore(contextProvider.get(), serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<WeatherFeed, FeedStoreKey>> create(StoreModule module,
      Provider<Context> contextProvider,
      Provider<WeatherFeedService> serviceProvider) {
    // Holds the providers unread until get().
    return new StoreModule_ProvidesWeatherFeedStoreFactory(module, contextProvider, serviceProvider);
  }

  /**
   * For callers with both values ready. There is no provider lookup and no null check.
   */
  public static Store<WeatherFeed, FeedStoreKey> proxyProvidesWeatherFeedStore(StoreModule instance,
      Context context,
      WeatherFeedService service) {
    return instance.providesWeatherFeedStore(context, service);
  }
}
