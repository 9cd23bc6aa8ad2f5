/*
 * Builds the RatingsCardManager through RatingsCardModule.providesRatingsCardManager, which
 * initialises NewsAppRatingCardManager with a Context, the AppRatings section and a
 * CardConfigurationRepository. The factory keeps no manager, and each get() calls the module
 * again.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingsCardModule_ProvidesRatingsCardManagerFactory implements Factory<RatingsCardManager> {
  private final RatingsCardModule module;

  private final Provider<Context> contextProvider;

  /**
   * This provider may yield null when the configuration has no app-ratings section. Only the
   * returned manager is null-checked, so a null here is passed on to the module.
   */
  private final Provider<AppRatings> appRatingsProvider;

  private final Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider;

  public RatingsCardModule_ProvidesRatingsCardManagerFactory(RatingsCardModule module,
      Provider<Context> contextProvider,
      Provider<AppRatings> appRatingsProvider,
      Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appRatingsProvider = appRatingsProvider;
    this.cardConfigurationRepositoryProvider = cardConfigurationRepositoryProvider;
  }

  @Override
  public RatingsCardManager get() {
    // Providers are resolved context first, then ratings, then the card repository; a null manager
    // stops here with a NullPointerException.
    return Preconditions.checkNotNull(module.providesRatingsCardManager(contextProvider.get(), appRatingsProvider.get(), cardConfigurationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingsCardManager> create(RatingsCardModule module,
      Provider<Context> contextProvider,
      Provider<AppRatings> appRatingsProvider,
      Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider) {
    return new RatingsCardModule_ProvidesRatingsCardManagerFactory(module, contextProvider, appRatingsProvider, cardConfigurationRepositoryProvider);
  }

  /**
   * Makes the same module call without the null check, for callers that supply the three values
   * themselves.
   */
  public static RatingsCardManager proxyProvidesRatingsCardManager(RatingsCardModule instance,
      Context context,
      AppRatings appRatings,
      CardConfigurationRepository cardConfigurationRepository) {
    return instance.providesRatingsCardManager(context, appRatings, cardConfigurationRepository);
  }
}
