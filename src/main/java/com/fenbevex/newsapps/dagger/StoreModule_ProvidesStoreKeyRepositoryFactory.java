/*
 * Supplies the StoreKeyRepository for FeedStoreKey by passing a provided Context to
 * StoreModule.providesStoreKeyRepository. Each get() constructs a new StoreKeyRepositoryImpl, so
 * whether all users see the same repository depends on the scoping applied around this factory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesStoreKeyRepositoryFactory implements Factory<StoreKeyRepository<FeedStoreKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  public StoreModule_ProvidesStoreKeyRepositoryFactory(StoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreKeyRepository<FeedStoreKey> get() {
    // The Context is looked up on every call. A null module result throws here with this message.
    return Preconditions.checkNotNull(module.providesStoreKeyRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreKeyRepository<FeedStoreKey>> create(StoreModule module,
      Provider<Context> contextProvider) {
    return new StoreModule_ProvidesStoreKeyRepositoryFactory(module, contextProvider);
  }

  public static StoreKeyRepository<FeedStoreKey> proxyProvidesStoreKeyRepository(StoreModule instance,
      Context context) {
    // Direct module call with a Context already in hand, and its result is returned unchecked.
    return instance.providesStoreKeyRepository(context);
  }
}
