/*
 * Supplies a PushSettingsActivity with its dependencies through Dagger's MembersInjector
 * interface. Five providers are stored at construction. injectMembers asks each one for a value,
 * passes the four shared base-activity dependencies to the static helpers of
 * BaseActivity_MembersInjector, and then sets the presenter field directly. The static create
 * method only wraps the constructor, and injectPresenter sets the presenter alone.
 */
package com.fenbevex.newsapps.view.settings.push;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingsActivity_MembersInjector implements MembersInjector<PushSettingsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PushSettingsPresenter> presenterProvider;

  /**
   * Keeps the five providers without calling them, so no value is fetched until injectMembers
   * runs.
   */
  public PushSettingsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<PushSettingsPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushSettingsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<PushSettingsPresenter> presenterProvider) {
    return new PushSettingsActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(PushSettingsActivity instance) {
    // Base-activity dependencies are filled before the presenter. Every call asks each provider
    // again, so calling injectMembers twice replaces all five values with whatever the providers
    // return at that time.
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    // Because the presenter is assigned directly, the presenter field must stay non-private for
    // this same-package class to compile.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the four base-activity fields as they are.
   */
  public static void injectPresenter(PushSettingsActivity instance,
      PushSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
