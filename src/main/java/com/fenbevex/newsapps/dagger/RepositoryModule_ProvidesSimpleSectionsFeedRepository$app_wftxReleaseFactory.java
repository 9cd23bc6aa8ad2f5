/*
 * Creates a SimpleNewsFeedRepository through RepositoryModule's
 * providesSimpleSectionsFeedRepository$app_wftxRelease, supplying Urls, Bookmarks, a
 * NewsFeedRepository, a FeedStoreKey store-key repository and a list-transforming function. Each
 * get call fetches all five inputs from their providers again and invokes the module once. This
 * factory passes no RemoveAdsFunction, while the other SimpleNewsFeedRepository factories here do.
 * A null return is rejected with a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.news.NewsFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wftxReleaseFactory implements Factory<SimpleNewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Urls> urlsProvider;

  private final Provider<Bookmarks> bookmarksProvider;

  private final Provider<NewsFeedRepository> repositoryProvider;

  private final Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider;

  /**
   * This provider yields an RxJava Function that maps a List of NewsFeed to another List of
   * NewsFeed. The function is only fetched and handed to the module; it is never applied in this
   * class.
   */
  private final Provider<Function<List<NewsFeed>, List<NewsFeed>>> feedParsingFunctionProvider;

  public RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Urls> urlsProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<Function<List<NewsFeed>, List<NewsFeed>>> feedParsingFunctionProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.bookmarksProvider = bookmarksProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.feedParsingFunctionProvider = feedParsingFunctionProvider;
  }

  @Override
  public SimpleNewsFeedRepository get() {
    // Arguments are resolved in order: urls, bookmarks, repository, key repository, then the
    // function. A throw from any provider prevents both the later providers and the module call
    // from running.
    return Preconditions.checkNotNull(
            module.providesSimpleSectionsFeedRepository$app_wftxRelease(
                urlsProvider.get(), 
                bookmarksProvider.get(), 
                repositoryProvider.get(), 
                keyRepositoryProvider.get(), 
                feedParsingFunctionProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the Factory interface.
   */
  public static Factory<SimpleNewsFeedRepository> create(RepositoryModule module,
      Provider<Urls> urlsProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<Function<List<NewsFeed>, List<NewsFeed>>> feedParsingFunctionProvider) {
    return new RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wftxReleaseFactory(module, urlsProvider, bookmarksProvider, repositoryProvider, keyRepositoryProvider, feedParsingFunctionProvider);
  }
}
