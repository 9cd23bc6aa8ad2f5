/*
 * Factory for WeatherFeedService. Each get() feeds the provided Retrofit to
 * ServiceModule.providesWeatherFeedService, and create builds one around a module and provider.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.WeatherFeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesWeatherFeedServiceFactory implements Factory<WeatherFeedService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesWeatherFeedServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeatherFeedService get() {
    // The value is not cached here, so a fresh Retrofit lookup and a fresh module call happen on
    // every get().
    return Preconditions.checkNotNull(module.providesWeatherFeedService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherFeedService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesWeatherFeedServiceFactory(module, retrofitProvider);
  }

  public static WeatherFeedService proxyProvidesWeatherFeedService(ServiceModule instance,
      Retrofit retrofit) {
    return instance.providesWeatherFeedService(retrofit);
  }
}
