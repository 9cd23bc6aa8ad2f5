/*
 * Supplies the ClosingsRepository. The object keeps providers for the configuration and for a
 * Store of ClosingsResponse keyed by URLKey. On each get() it resolves both, configuration first,
 * and calls providesClosingsRepository$app_wftxRelease on the module, rejecting a null result.
 * Creating the object resolves nothing.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesClosingsRepository$app_wftxReleaseFactory implements Factory<ClosingsRepository> {
  private final RepositoryModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * Store of closings responses keyed by URLKey; a Store of the same type also feeds the
   * news-with-closings repository object.
   */
  private final Provider<Store<ClosingsResponse, URLKey>> storeProvider;

  public RepositoryModule_ProvidesClosingsRepository$app_wftxReleaseFactory(
      RepositoryModule module, Provider<Configuration> configurationProvider,
      Provider<Store<ClosingsResponse, URLKey>> storeProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ClosingsRepository get() {
    // Throws a NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
            module.providesClosingsRepository$app_wftxRelease(
                configurationProvider.get(), 
                storeProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClosingsRepository> create(RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<Store<ClosingsResponse, URLKey>> storeProvider) {
    return new RepositoryModule_ProvidesClosingsRepository$app_wftxReleaseFactory(module, configurationProvider, storeProvider);
  }
}
