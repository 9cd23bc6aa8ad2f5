/*
 * Wraps an IAdStateManager in a RemoveAdsFunction through
 * RepositoryModule.providesRemoveAdFunction$app_wftxRelease, calling the module again on every
 * get().
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRemoveAdFunction$app_wftxReleaseFactory implements Factory<RemoveAdsFunction> {
  private final RepositoryModule module;

  private final Provider<IAdStateManager> adStateManagerProvider;

  public RepositoryModule_ProvidesRemoveAdFunction$app_wftxReleaseFactory(RepositoryModule module,
      Provider<IAdStateManager> adStateManagerProvider) {
    this.module = module;
    this.adStateManagerProvider = adStateManagerProvider;
  }

  @Override
  public RemoveAdsFunction get() {
    // The ad state manager is taken from its provider at call time rather than at construction, so
    // the factory can exist before that manager is built. A null function throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.providesRemoveAdFunction$app_wftxRelease(
                adStateManagerProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveAdsFunction> create(RepositoryModule module,
      Provider<IAdStateManager> adStateManagerProvider) {
    return new RepositoryModule_ProvidesRemoveAdFunction$app_wftxReleaseFactory(module, adStateManagerProvider);
  }
}
