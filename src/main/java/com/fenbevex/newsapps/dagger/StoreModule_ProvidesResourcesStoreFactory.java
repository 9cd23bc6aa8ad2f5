/*
 * Builds the userhub resources Store through StoreModule.providesResourcesStore, which configures
 * only a fetcher. Each get() reads the Context and UserhubService providers and opens a new store.
 * Two stores built this way share neither memory nor files, so a single shared cache of resources
 * depends on the @Singleton binding that wraps this factory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesResourcesStoreFactory implements Factory<Store<UserhubResourcesResponse, UserhubResourcesKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserhubService> serviceProvider;

  public StoreModule_ProvidesResourcesStoreFactory(StoreModule module,
      Provider<Context> contextProvider,
      Provider<UserhubService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Store<UserhubResourcesResponse, UserhubResourcesKey> get() {
    // Arguments are resolved left to right. A null from the module becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.providesResourcesStore(contextProvider.get(), serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<UserhubResourcesResponse, UserhubResourcesKey>> create(StoreModule module,
      Provider<Context> contextProvider,
      Provider<UserhubService> serviceProvider) {
    // The providers are only held. Neither is read until get().
    return new StoreModule_ProvidesResourcesStoreFactory(module, contextProvider, serviceProvider);
  }

  /**
   * Same module call with ready values, with no provider and no null check.
   */
  public static Store<UserhubResourcesResponse, UserhubResourcesKey> proxyProvidesResourcesStore(StoreModule instance,
      Context context,
      UserhubService service) {
    return instance.providesResourcesStore(context, service);
  }
}
