/*
 * Hands out SharedPreferences by passing the Context from contextProvider to
 * ApplicationModule.providesSharedPreferences. Each get asks for the Context and calls the module
 * again and keeps no result.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesSharedPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched before the module call. A null result throws a NullPointerException
    // here instead of reaching a caller.
    return Preconditions.checkNotNull(module.providesSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Takes the Context as given and skips get's null check.
   */
  public static SharedPreferences proxyProvidesSharedPreferences(ApplicationModule instance,
      Context context) {
    return instance.providesSharedPreferences(context);
  }
}
