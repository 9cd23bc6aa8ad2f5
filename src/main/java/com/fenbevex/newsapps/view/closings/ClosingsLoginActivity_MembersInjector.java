/*
 * Fills a ClosingsLoginActivity's injectable fields from Dagger providers. Shared preferences, the
 * analytics service, SKUs and the configuration are set through BaseActivity_MembersInjector's
 * static setters, and then the login presenter is assigned by this class. Each provider is stored
 * at construction, and get() is called on each one whenever injectMembers runs, so whether
 * instances are shared depends on how the providers are scoped. The static create method builds
 * the same injector as the constructor does.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosingsLoginActivity_MembersInjector
    implements MembersInjector<ClosingsLoginActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ClosingsLoginPresenter> presenterProvider;

  public ClosingsLoginActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ClosingsLoginPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClosingsLoginActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ClosingsLoginPresenter> presenterProvider) {
    return new ClosingsLoginActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        presenterProvider);
  }

  /**
   * The base fields are set first and the presenter last. Each call asks every provider for a
   * value exactly once.
   */
  @Override
  public void injectMembers(ClosingsLoginActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static so the presenter can be injected separately from the base fields. It assigns
   * the field directly, so presenter cannot be private in ClosingsLoginActivity.
   */
  public static void injectPresenter(
      ClosingsLoginActivity instance, ClosingsLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
