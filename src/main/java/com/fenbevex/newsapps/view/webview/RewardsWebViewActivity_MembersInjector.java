/*
 * Fills a RewardsWebViewActivity with five dependencies from providers stored at construction.
 * Shared preferences, analytics service, SKUs and configuration go through the base activity's
 * static setters. A RewardsWebViewPresenter is written straight into the activity's own field. No
 * provider is called until injection time.
 */
package com.fenbevex.newsapps.view.webview;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsWebViewActivity_MembersInjector implements MembersInjector<RewardsWebViewActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Extra provider that the plain web activity injectors lack. It backs the one field that belongs
   * to this activity class rather than to its base.
   */
  private final Provider<RewardsWebViewPresenter> presenterProvider;

  public RewardsWebViewActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<RewardsWebViewPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardsWebViewActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<RewardsWebViewPresenter> presenterProvider) {
    return new RewardsWebViewActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, skUsProvider, configurationProvider, presenterProvider);
  }

  /**
   * The four base members are set first and the presenter last. Each get() runs here, so a
   * provider that throws stops injection partway and leaves every later field unset, including the
   * presenter.
   */
  @Override
  public void injectMembers(RewardsWebViewActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so callers can set the presenter without a provider or an injector. It is a
   * plain field assignment, so a null presenter is stored as null and a null instance throws a
   * NullPointerException. The field must be visible within this package for the assignment to
   * compile.
   */
  public static void injectPresenter(RewardsWebViewActivity instance,
      RewardsWebViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
