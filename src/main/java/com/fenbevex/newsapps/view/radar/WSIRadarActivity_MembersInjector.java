/*
 * Dagger members injector for the radar activity. It holds one provider per injected field, and
 * injectMembers fills the base-activity fields through BaseActivity_MembersInjector before it sets
 * the presenter. get() is called on every provider each time an activity is injected, so any
 * sharing of instances is decided by the providers.
 */
package com.fenbevex.newsapps.view.radar;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSIRadarActivity_MembersInjector implements MembersInjector<WSIRadarActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<WSIRadarPresenter> presenterProvider;

  public WSIRadarActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<WSIRadarPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<WSIRadarActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<WSIRadarPresenter> presenterProvider) {
    return new WSIRadarActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        presenterProvider);
  }

  /**
   * Order: shared preferences, analytics, SKUs and configuration, then the presenter; the
   * activity's onCreate later relies on the configuration and the presenter being set.
   */
  @Override
  public void injectMembers(WSIRadarActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which is why presenter in the activity is package-visible rather
   * than private.
   */
  public static void injectPresenter(WSIRadarActivity instance, WSIRadarPresenter presenter) {
    instance.presenter = presenter;
  }
}
