/*
 * Creates the InAppPurchaseRepository from a Context alone, calling
 * RepositoryModule.providesInAppPurchaseRepository$app_wftxRelease each time get() runs.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesInAppPurchaseRepository$app_wftxReleaseFactory implements Factory<InAppPurchaseRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesInAppPurchaseRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InAppPurchaseRepository get() {
    // No instance is kept here, so repeated get() calls return whatever the module returns each
    // time. A null return throws NullPointerException instead of being handed to the consumer.
    return Preconditions.checkNotNull(
            module.providesInAppPurchaseRepository$app_wftxRelease(
                contextProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InAppPurchaseRepository> create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesInAppPurchaseRepository$app_wftxReleaseFactory(module, contextProvider);
  }
}
