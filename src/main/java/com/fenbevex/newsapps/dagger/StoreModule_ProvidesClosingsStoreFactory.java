/*
 * Gives Dagger the closings Store by taking a Context and a ClosingsFeedService from their
 * providers and calling StoreModule.providesClosingsStore. get() keeps nothing, so two calls open
 * two stores with separate memory over the same stores/closings folder. Sharing one store depends
 * on the singleton scope of the binding that wraps this factory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesClosingsStoreFactory implements Factory<Store<ClosingsResponse, URLKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClosingsFeedService> serviceProvider;

  public StoreModule_ProvidesClosingsStoreFactory(StoreModule module,
      Provider<Context> contextProvider,
      Provider<ClosingsFeedService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Store<ClosingsResponse, URLKey> get() {
    // The Context provider is read before the service provider, in the module's parameter order.
    return Preconditions.checkNotNull(module.providesClosingsStore(contextProvider.get(), serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<ClosingsResponse, URLKey>> create(StoreModule module,
      Provider<Context> contextProvider,
      Provider<ClosingsFeedService> serviceProvider) {
    return new StoreModule_ProvidesClosingsStoreFactory(module, contextProvider, serviceProvider);
  }

  public static Store<ClosingsResponse, URLKey> proxyProvidesClosingsStore(StoreModule instance,
      Context context,
      ClosingsFeedService service) {
    // Calls the module with values already at hand, with no provider lookup and no null check.
    return instance.providesClosingsStore(context, service);
  }
}
