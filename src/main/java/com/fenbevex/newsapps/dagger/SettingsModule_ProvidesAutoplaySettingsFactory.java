/*
 * Lets Dagger build AutoplaySettings by reading three providers and handing their values to
 * SettingsModule.providesAutoplaySettings, which goes through AutoplaySettings.init. Nothing is
 * held here between calls, so each get() triggers init again. Keeping a single instance depends on
 * the @Singleton scope of the binding that wraps this factory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.configuration.Autoplay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesAutoplaySettingsFactory implements Factory<AutoplaySettings> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the Autoplay configuration that init receives alongside the preferences.
   */
  private final Provider<Autoplay> autoplayProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_ProvidesAutoplaySettingsFactory(SettingsModule module,
      Provider<Context> contextProvider,
      Provider<Autoplay> autoplayProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.autoplayProvider = autoplayProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AutoplaySettings get() {
    // Providers are read in the order context, autoplay, shared preferences, matching the module's
    // parameter list. A null from init is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesAutoplaySettings(contextProvider.get(), autoplayProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutoplaySettings> create(SettingsModule module,
      Provider<Context> contextProvider,
      Provider<Autoplay> autoplayProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // All three providers are stored unread. Nothing is resolved until get() is called.
    return new SettingsModule_ProvidesAutoplaySettingsFactory(module, contextProvider, autoplayProvider, sharedPreferencesProvider);
  }

  public static AutoplaySettings proxyProvidesAutoplaySettings(SettingsModule instance,
      Context context,
      Autoplay autoplay,
      SharedPreferences sharedPreferences) {
    // Direct route to the module for callers that already hold the three values. There is no
    // provider lookup and no null check.
    return instance.providesAutoplaySettings(context, autoplay, sharedPreferences);
  }
}
