/*
 * Creates the CardConfigurationRepository from a Context, the AppRatings section and a
 * RatingsConfigurationService through
 * RepositoryModule.providesRatingsCardRepository$app_wftxRelease. CardConfigurationRepository is
 * also the type RatingsCardModule passes to NewsAppRatingCardManager.init alongside AppRatings.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRatingsCardRepository$app_wftxReleaseFactory implements Factory<CardConfigurationRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * This provider can give null when the configuration lacks an app-ratings section. Only the
   * result is null-checked, so the module receives that null unchanged.
   */
  private final Provider<AppRatings> ratingsProvider;

  private final Provider<RatingsConfigurationService> serviceProvider;

  public RepositoryModule_ProvidesRatingsCardRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<AppRatings> ratingsProvider,
      Provider<RatingsConfigurationService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ratingsProvider = ratingsProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CardConfigurationRepository get() {
    // Resolution order is context, ratings, then service; a null repository throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.providesRatingsCardRepository$app_wftxRelease(
                contextProvider.get(), 
                ratingsProvider.get(), 
                serviceProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardConfigurationRepository> create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<AppRatings> ratingsProvider,
      Provider<RatingsConfigurationService> serviceProvider) {
    return new RepositoryModule_ProvidesRatingsCardRepository$app_wftxReleaseFactory(module, contextProvider, ratingsProvider, serviceProvider);
  }
}
