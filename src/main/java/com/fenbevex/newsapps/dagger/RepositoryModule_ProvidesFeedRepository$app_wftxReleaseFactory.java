/*
 * Wraps a Store of NewsFeed keyed by FeedStoreKey into a NewsFeedRepository via
 * RepositoryModule.providesFeedRepository$app_wftxRelease. Several factories in this package take
 * the same store type and return NewsFeedRepository, so which store instance arrives depends on
 * the provider passed to create.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFeedRepository$app_wftxReleaseFactory implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider;

  public RepositoryModule_ProvidesFeedRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    this.module = module;
    this.feedStoreProvider = feedStoreProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // The store is fetched on every get() and the module is called again; a null repository raises
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.providesFeedRepository$app_wftxRelease(
                feedStoreProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository> create(RepositoryModule module,
      Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    return new RepositoryModule_ProvidesFeedRepository$app_wftxReleaseFactory(module, feedStoreProvider);
  }
}
