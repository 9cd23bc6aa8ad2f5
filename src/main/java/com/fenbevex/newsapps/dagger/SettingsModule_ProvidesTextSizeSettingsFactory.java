/*
 * Supplies TextSizeSettings by taking SharedPreferences from its provider and calling
 * SettingsModule.providesTextSizeSettings. Every get() constructs a new TextSizeSettings, so
 * sharing one instance depends on the singleton scoping around this factory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.TextSizeSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesTextSizeSettingsFactory implements Factory<TextSizeSettings> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_ProvidesTextSizeSettingsFactory(SettingsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextSizeSettings get() {
    // A null result cannot occur here because the module uses new, but the same checkNotNull
    // wrapper applies to every get() in these factories.
    return Preconditions.checkNotNull(module.providesTextSizeSettings(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextSizeSettings> create(SettingsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ProvidesTextSizeSettingsFactory(module, sharedPreferencesProvider);
  }

  public static TextSizeSettings proxyProvidesTextSizeSettings(SettingsModule instance,
      SharedPreferences sharedPreferences) {
    return instance.providesTextSizeSettings(sharedPreferences);
  }
}
