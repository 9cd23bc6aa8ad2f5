/*
 * Supplies a NewsFeedRepository built from another NewsFeedRepository together with closings data.
 * Each get() resolves the configuration, the inner repository and a Store of ClosingsResponse
 * keyed by URLKey. It passes them, in that order, to
 * provideNewsWithClosingsFeedRepository$app_wftxRelease on the module. Creating the object
 * resolves nothing, and a null result from the module is rejected.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wftxReleaseFactory implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * Has the same type this object produces. It only forwards whatever this provider returns and
   * does not choose which binding fills it.
   */
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  /**
   * Store of closings responses keyed by URLKey. The module receives the Store itself rather than
   * loaded data.
   */
  private final Provider<Store<ClosingsResponse, URLKey>> closingsStoreProvider;

  public RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wftxReleaseFactory(
      RepositoryModule module, Provider<Configuration> configurationProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<Store<ClosingsResponse, URLKey>> closingsStoreProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.closingsStoreProvider = closingsStoreProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // Resolves all three providers on every call and throws a NullPointerException with the
    // message below if the module returns null.
    return Preconditions.checkNotNull(
            module.provideNewsWithClosingsFeedRepository$app_wftxRelease(
                configurationProvider.get(), 
                newsFeedRepositoryProvider.get(), 
                closingsStoreProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository> create(RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<Store<ClosingsResponse, URLKey>> closingsStoreProvider) {
    return new RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wftxReleaseFactory(module, configurationProvider, newsFeedRepositoryProvider, closingsStoreProvider);
  }
}
