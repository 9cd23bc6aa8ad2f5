/*
 * Turns ServiceModule.providesRatingsService into a Factory of RatingsConfigurationService. Every
 * get() asks the Retrofit provider again and rebuilds the service through the module; create pairs
 * a module with that provider.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.RatingsConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesRatingsServiceFactory implements Factory<RatingsConfigurationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesRatingsServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RatingsConfigurationService get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // the null never reaches the class being injected.
    return Preconditions.checkNotNull(module.providesRatingsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingsConfigurationService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesRatingsServiceFactory(module, retrofitProvider);
  }

  public static RatingsConfigurationService proxyProvidesRatingsService(ServiceModule instance,
      Retrofit retrofit) {
    return instance.providesRatingsService(retrofit);
  }
}
