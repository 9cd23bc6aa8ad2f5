/*
 * Builds the deep-link news Store through StoreModule.providesDeepLinkStore, using a Context and a
 * NewsFeedService from providers. Its Factory type is identical to the news feed store factory's,
 * because the @Named qualifier is not part of the Java type. Which of the two an injection point
 * receives is decided by which factory the component wires to that qualified binding.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesDeepLinkStoreFactory implements Factory<Store<NewsFeed, FeedStoreKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NewsFeedService> serviceProvider;

  public StoreModule_ProvidesDeepLinkStoreFactory(StoreModule module,
      Provider<Context> contextProvider,
      Provider<NewsFeedService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Store<NewsFeed, FeedStoreKey> get() {
    // Each call opens a new store over stores/deep_link. No instance is held here.
    return Preconditions.checkNotNull(module.providesDeepLinkStore(contextProvider.get(), serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<NewsFeed, FeedStoreKey>> create(StoreModule module,
      Provider<Context> contextProvider,
      Provider<NewsFeedService> serviceProvider) {
    // The providers are only stored. Context and service are resolved later, inside get().
    return new StoreModule_ProvidesDeepLinkStoreFactory(module, contextProvider, serviceProvider);
  }

  /**
   * Bypasses both the providers and the null check.
   */
  public static Store<NewsFeed, FeedStoreKey> proxyProvidesDeepLinkStore(StoreModule instance,
      Context context,
      NewsFeedService service) {
    return instance.providesDeepLinkStore(context, service);
  }
}
