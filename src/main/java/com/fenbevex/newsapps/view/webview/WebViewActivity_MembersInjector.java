/*
 * Injects a WebViewActivity with the four dependencies its base activity declares: shared
 * preferences, analytics service, SKUs and configuration. Each is read from a provider and passed
 * to the base activity's static setters. The activity itself receives no extra fields.
 */
package com.fenbevex.newsapps.view.webview;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Keeps the four providers unchanged and unchecked. They are not called until injectMembers, so
   * building the injector creates no dependencies.
   */
  public WebViewActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider) {
    return new WebViewActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, skUsProvider, configurationProvider);
  }

  /**
   * Every assignment goes through the base class setters in a fixed order, and if any provider
   * throws, the members after it stay unset. Calling this again calls each provider again and
   * passes whatever it returns to the setters.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
  }
}
