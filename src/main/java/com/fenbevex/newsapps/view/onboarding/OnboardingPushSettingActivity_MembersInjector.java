/*
 * Injects OnboardingPushSettingActivity's fields. The four fields declared by BaseActivity are set
 * through BaseActivity_MembersInjector, and then the activity's own presenter field is set. Each
 * injectMembers call asks every provider once, so the values come from whatever the providers
 * return at that moment. The static create method and the constructor take the same five providers
 * in the same order.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingPushSettingActivity_MembersInjector
    implements MembersInjector<OnboardingPushSettingActivity> {
  /**
   * The first four providers serve BaseActivity fields; the last one supplies this screen's
   * presenter.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<OnboardingPushPresenter> presenterProvider;

  public OnboardingPushSettingActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<OnboardingPushPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that wraps the five providers in a new injector.
   */
  public static MembersInjector<OnboardingPushSettingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<OnboardingPushPresenter> presenterProvider) {
    return new OnboardingPushSettingActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingPushSettingActivity instance) {
    // Base class fields are filled first, then the subclass field.
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works only because the presenter field in the activity is not
   * private.
   */
  public static void injectPresenter(
      OnboardingPushSettingActivity instance, OnboardingPushPresenter presenter) {
    instance.presenter = presenter;
  }
}
