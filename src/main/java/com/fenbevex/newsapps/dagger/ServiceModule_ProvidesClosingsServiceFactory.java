/*
 * Supplies a ClosingsFeedService from ServiceModule's providesClosingsService, which receives a
 * Retrofit instance. The get method obtains Retrofit from its provider and converts a null service
 * into a NullPointerException. The proxy method calls the module directly and does no such check.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.ClosingsFeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesClosingsServiceFactory implements Factory<ClosingsFeedService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesClosingsServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClosingsFeedService get() {
    // A fresh provider lookup and module call happen each time.
    return Preconditions.checkNotNull(module.providesClosingsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClosingsFeedService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesClosingsServiceFactory(module, retrofitProvider);
  }

  /**
   * The return value is not null-checked on this path.
   */
  public static ClosingsFeedService proxyProvidesClosingsService(ServiceModule instance,
      Retrofit retrofit) {
    return instance.providesClosingsService(retrofit);
  }
}
