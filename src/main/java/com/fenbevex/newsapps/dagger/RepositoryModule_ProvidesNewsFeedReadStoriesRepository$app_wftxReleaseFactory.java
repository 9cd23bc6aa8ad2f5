/*
 * Builds the ReadStoriesRepository from SharedPreferences through
 * RepositoryModule.providesNewsFeedReadStoriesRepository$app_wftxRelease. No instance is cached
 * here, so each get() makes a fresh module call.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesNewsFeedReadStoriesRepository$app_wftxReleaseFactory implements Factory<ReadStoriesRepository> {
  private final RepositoryModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepositoryModule_ProvidesNewsFeedReadStoriesRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ReadStoriesRepository get() {
    // The preferences are taken from their provider at call time, then the module result is
    // null-checked. A null repository ends in a NullPointerException carrying this message instead
    // of reaching the injection site.
    return Preconditions.checkNotNull(
            module.providesNewsFeedReadStoriesRepository$app_wftxRelease(
                sharedPreferencesProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReadStoriesRepository> create(RepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepositoryModule_ProvidesNewsFeedReadStoriesRepository$app_wftxReleaseFactory(module, sharedPreferencesProvider);
  }
}
