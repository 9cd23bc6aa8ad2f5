/*
 * Produces a SimpleNewsFeedRepository through RepositoryModule's
 * providesSimpleNewsFeedRepository$app_wftxRelease, feeding it Urls, a NewsFeedRepository, a
 * FeedStoreKey store-key repository, a ShowRatingsCardFunction and a RemoveAdsFunction. The
 * providers are captured at construction, and get asks all five afresh on every call. This factory
 * also yields the SimpleNewsFeedRepository type, but it passes five inputs rather than three. The
 * null check makes a null from the module surface as a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSimpleNewsFeedRepository$app_wftxReleaseFactory implements Factory<SimpleNewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Urls> urlsProvider;

  private final Provider<NewsFeedRepository> repositoryProvider;

  private final Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider;

  /**
   * This provider yields the ShowRatingsCardFunction. It is one of the two inputs this factory
   * passes that the three-argument SimpleNewsFeedRepository factory does not.
   */
  private final Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider;

  private final Provider<RemoveAdsFunction> removeAdsFunctionProvider;

  public RepositoryModule_ProvidesSimpleNewsFeedRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Urls> urlsProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.showRatingsCardFunctionProvider = showRatingsCardFunctionProvider;
    this.removeAdsFunctionProvider = removeAdsFunctionProvider;
  }

  @Override
  public SimpleNewsFeedRepository get() {
    // The five providers are queried left to right, from urls to removeAds. The module method
    // receives them in exactly that parameter order, and an exception from any provider ends the
    // call early.
    return Preconditions.checkNotNull(
            module.providesSimpleNewsFeedRepository$app_wftxRelease(
                urlsProvider.get(), 
                repositoryProvider.get(), 
                keyRepositoryProvider.get(), 
                showRatingsCardFunctionProvider.get(), 
                removeAdsFunctionProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the argument order matches the constructor's.
   */
  public static Factory<SimpleNewsFeedRepository> create(RepositoryModule module,
      Provider<Urls> urlsProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    return new RepositoryModule_ProvidesSimpleNewsFeedRepository$app_wftxReleaseFactory(module, urlsProvider, repositoryProvider, keyRepositoryProvider, showRatingsCardFunctionProvider, removeAdsFunctionProvider);
  }
}
