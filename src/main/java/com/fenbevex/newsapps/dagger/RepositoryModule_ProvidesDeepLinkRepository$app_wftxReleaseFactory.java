/*
 * Supplies the NewsFeedRepository used for deep links. The object holds a provider for a Store of
 * NewsFeed keyed by FeedStoreKey and passes the resolved Store to
 * providesDeepLinkRepository$app_wftxRelease on each get(), rejecting a null result.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.model.news.NewsFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDeepLinkRepository$app_wftxReleaseFactory implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  /**
   * Same provider type as the bookmarks feed object; only the module method called differs.
   */
  private final Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider;

  public RepositoryModule_ProvidesDeepLinkRepository$app_wftxReleaseFactory(
      RepositoryModule module, Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    this.module = module;
    this.feedStoreProvider = feedStoreProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // Resolves the Store and calls the module on every call, with no caching in this class.
    return Preconditions.checkNotNull(
            module.providesDeepLinkRepository$app_wftxRelease(feedStoreProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository> create(RepositoryModule module,
      Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    return new RepositoryModule_ProvidesDeepLinkRepository$app_wftxReleaseFactory(module, feedStoreProvider);
  }
}
