/*
 * Fills the four injected fields of a BaseActivity (shared preferences, analytics service, SKUs
 * and configuration) from providers held since construction. injectMembers pulls one value from
 * each provider in a fixed order and passes it to the matching static setter. The setters are
 * public and static so that injectors for subclasses can fill the base fields on their own
 * instances, as the bookmarks and login prompt injectors below do. The only state kept is the four
 * final provider references, so one injector can fill any number of activities.
 */
package com.fenbevex.newsapps.view.base;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  public BaseActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Builds an injector exactly as the constructor does, but returns it as the MembersInjector
   * interface so callers need not name this class.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider) {
    return new BaseActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider);
  }

  /**
   * Calls get() on every provider again for each activity filled; whether that yields a shared or
   * a fresh object depends on the provider's binding, not on this class.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSkUs(instance, skUsProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package. No null check is
   * made, so a provider that returns null leaves the field null.
   */
  public static void injectSharedPreferences(
      BaseActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalyticsService(
      BaseActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSkUs(BaseActivity instance, SKUs skUs) {
    instance.skUs = skUs;
  }

  public static void injectConfiguration(
      BaseActivity instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
