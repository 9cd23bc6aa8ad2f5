/*
 * Provides a BookmarksService by handing a Retrofit instance to ServiceModule's
 * providesBookmarksService. The get method fetches Retrofit from its provider and null-checks the
 * result. The proxy method takes the Retrofit directly and returns whatever the module gives,
 * without a null check.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.BookmarksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesBookmarksServiceFactory implements Factory<BookmarksService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesBookmarksServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarksService get() {
    // The Retrofit provider is asked anew on every call.
    return Preconditions.checkNotNull(module.providesBookmarksService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarksService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesBookmarksServiceFactory(module, retrofitProvider);
  }

  /**
   * Unlike get, this path applies no null check.
   */
  public static BookmarksService proxyProvidesBookmarksService(ServiceModule instance,
      Retrofit retrofit) {
    return instance.providesBookmarksService(retrofit);
  }
}
