/*
 * Supplies the NewsFeedRepository used for bookmarks. The object holds one provider for a Store of
 * NewsFeed keyed by FeedStoreKey, and on each get() passes the resolved Store to
 * providesBookmarksFeedRepository$app_wftxRelease on the module. A null result from the module
 * throws instead of being returned.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.model.news.NewsFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBookmarksFeedRepository$app_wftxReleaseFactory implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  /**
   * The only input is the feed Store; any other state comes from the module.
   */
  private final Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider;

  public RepositoryModule_ProvidesBookmarksFeedRepository$app_wftxReleaseFactory(
      RepositoryModule module, Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    this.module = module;
    this.feedStoreProvider = feedStoreProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // Resolves the Store on every call and builds a new result each time, since this class caches
    // nothing.
    return Preconditions.checkNotNull(
            module.providesBookmarksFeedRepository$app_wftxRelease(feedStoreProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository> create(RepositoryModule module,
      Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    // Same as the constructor.
    return new RepositoryModule_ProvidesBookmarksFeedRepository$app_wftxReleaseFactory(module, feedStoreProvider);
  }
}
