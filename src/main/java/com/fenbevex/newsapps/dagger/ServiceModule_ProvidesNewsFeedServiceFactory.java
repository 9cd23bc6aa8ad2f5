/*
 * Provides a NewsFeedService by passing a Retrofit instance to ServiceModule's
 * providesNewsFeedService. The get method fetches Retrofit from its provider and rejects a null
 * result, while the proxy method calls the module with a given Retrofit and returns its result
 * unchecked.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.NewsFeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesNewsFeedServiceFactory implements Factory<NewsFeedService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesNewsFeedServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsFeedService get() {
    // Retrofit is fetched again and the module is called again on each get.
    return Preconditions.checkNotNull(module.providesNewsFeedService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesNewsFeedServiceFactory(module, retrofitProvider);
  }

  /**
   * Unlike get, this path does not null-check the result.
   */
  public static NewsFeedService proxyProvidesNewsFeedService(ServiceModule instance,
      Retrofit retrofit) {
    return instance.providesNewsFeedService(retrofit);
  }
}
