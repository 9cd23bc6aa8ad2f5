/*
 * Supplies a UserhubSessionRepository by passing the SharedPreferences taken from its provider to
 * UserHubModule.providesSessionRepository, building anew on each get(). The static create()
 * mirrors the constructor, and the proxy method calls the module directly with a preferences
 * instance.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHubModule_ProvidesSessionRepositoryFactory implements Factory<UserhubSessionRepository> {
  private final UserHubModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserHubModule_ProvidesSessionRepositoryFactory(UserHubModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserhubSessionRepository get() {
    // A null repository from the module is rejected here with a NullPointerException, so users of
    // this factory never receive null.
    return Preconditions.checkNotNull(module.providesSessionRepository(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserhubSessionRepository> create(UserHubModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserHubModule_ProvidesSessionRepositoryFactory(module, sharedPreferencesProvider);
  }

  public static UserhubSessionRepository proxyProvidesSessionRepository(UserHubModule instance,
      SharedPreferences sharedPreferences) {
    return instance.providesSessionRepository(sharedPreferences);
  }
}
