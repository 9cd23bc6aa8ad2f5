/*
 * Wraps the RatingsCardManager in a ShowRatingsCardFunction via
 * RepositoryModule.providesRatingsCardFunction$app_wftxRelease. RatingsCardModule marks its
 * manager @Singleton, so wherever that binding feeds this provider, the function sees the same
 * manager as the rest of the app.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRatingsCardFunction$app_wftxReleaseFactory implements Factory<ShowRatingsCardFunction> {
  private final RepositoryModule module;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  public RepositoryModule_ProvidesRatingsCardFunction$app_wftxReleaseFactory(RepositoryModule module,
      Provider<RatingsCardManager> ratingsCardManagerProvider) {
    this.module = module;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
  }

  @Override
  public ShowRatingsCardFunction get() {
    // The manager is fetched at get() time, then the module result is checked; a null function
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.providesRatingsCardFunction$app_wftxRelease(
                ratingsCardManagerProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowRatingsCardFunction> create(RepositoryModule module,
      Provider<RatingsCardManager> ratingsCardManagerProvider) {
    return new RepositoryModule_ProvidesRatingsCardFunction$app_wftxReleaseFactory(module, ratingsCardManagerProvider);
  }
}
