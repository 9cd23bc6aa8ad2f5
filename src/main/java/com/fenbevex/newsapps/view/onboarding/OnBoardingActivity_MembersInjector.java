/*
 * Fills the injected fields of an OnBoardingActivity: the four fields declared by BaseActivity and
 * the activity's own presenter. Providers are captured at construction or through create. On every
 * call, injectMembers asks each provider for a value and hands it to the matching static setter.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector
    implements MembersInjector<OnBoardingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<OnBoardingPresenter> presenterProvider;

  public OnBoardingActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<OnBoardingPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // The base-class fields are set through BaseActivity_MembersInjector's static setters, and
    // then the activity's own presenter is set.
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works because presenter has package access and this class is
   * in the same package.
   */
  public static void injectPresenter(OnBoardingActivity instance, OnBoardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
