/*
 * Supplies a SimpleNewsFeedRepository by calling RepositoryModule's
 * providesSimpleFeedRepository$app_wftxRelease with a NewsFeedRepository, a store-key repository
 * for FeedStoreKey and a RemoveAdsFunction, each taken from its provider. Every get call fetches
 * all three again and calls the module again, and a null result becomes a NullPointerException
 * instead of being returned.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSimpleFeedRepository$app_wftxReleaseFactory implements Factory<SimpleNewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<NewsFeedRepository> repositoryProvider;

  /**
   * This provider yields a StoreKeyRepository parameterised by FeedStoreKey; this class only
   * forwards it and does not use it.
   */
  private final Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider;

  private final Provider<RemoveAdsFunction> removeAdsFunctionProvider;

  public RepositoryModule_ProvidesSimpleFeedRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.removeAdsFunctionProvider = removeAdsFunctionProvider;
  }

  @Override
  public SimpleNewsFeedRepository get() {
    // The three providers are asked in argument order, and a failure in any of them stops the call
    // before the module method runs.
    return Preconditions.checkNotNull(
            module.providesSimpleFeedRepository$app_wftxRelease(
                repositoryProvider.get(), 
                keyRepositoryProvider.get(), 
                removeAdsFunctionProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that returns the Factory interface type.
   */
  public static Factory<SimpleNewsFeedRepository> create(RepositoryModule module,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    return new RepositoryModule_ProvidesSimpleFeedRepository$app_wftxReleaseFactory(module, repositoryProvider, keyRepositoryProvider, removeAdsFunctionProvider);
  }
}
