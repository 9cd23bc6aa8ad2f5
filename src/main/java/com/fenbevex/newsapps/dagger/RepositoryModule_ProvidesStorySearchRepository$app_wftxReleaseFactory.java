/*
 * Yields a NewsFeedRepository by handing another NewsFeedRepository, taken from its provider, to
 * RepositoryModule's providesStorySearchRepository$app_wftxRelease. The module runs on every get
 * call, and a null result raises a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesStorySearchRepository$app_wftxReleaseFactory implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  /**
   * The input has the same type as the output. Whether the module returns this very object or a
   * new one is decided inside the module, not here.
   */
  private final Provider<NewsFeedRepository> searchRepositoryProvider;

  public RepositoryModule_ProvidesStorySearchRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<NewsFeedRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // The provider is queried anew on each call.
    return Preconditions.checkNotNull(
            module.providesStorySearchRepository$app_wftxRelease(
                searchRepositoryProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository> create(RepositoryModule module,
      Provider<NewsFeedRepository> searchRepositoryProvider) {
    return new RepositoryModule_ProvidesStorySearchRepository$app_wftxReleaseFactory(module, searchRepositoryProvider);
  }
}
