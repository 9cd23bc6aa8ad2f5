/*
 * Fills a ClosingsActivity's injectable fields from Dagger providers. The four dependencies it
 * shares with other activities (shared preferences, analytics service, SKUs and configuration) go
 * through BaseActivity_MembersInjector's static setters, and the closings presenter is assigned by
 * this class. The providers are captured once at construction. get() is called on each of them at
 * every injectMembers call, so how many instances the activity sees depends on how those providers
 * are scoped. create is a static factory that does the same thing as the constructor.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosingsActivity_MembersInjector implements MembersInjector<ClosingsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ClosingsPresenter> closingsPresenterProvider;

  public ClosingsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ClosingsPresenter> closingsPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.closingsPresenterProvider = closingsPresenterProvider;
  }

  public static MembersInjector<ClosingsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ClosingsPresenter> closingsPresenterProvider) {
    return new ClosingsActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        closingsPresenterProvider);
  }

  /**
   * The base-activity fields are set before the closings presenter, and each provider is queried
   * exactly once per call.
   */
  @Override
  public void injectMembers(ClosingsActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectClosingsPresenter(instance, closingsPresenterProvider.get());
  }

  /**
   * This is static so other injection code can set the presenter alone. It writes the field
   * directly, so closingsPresenter cannot be private in ClosingsActivity.
   */
  public static void injectClosingsPresenter(
      ClosingsActivity instance, ClosingsPresenter closingsPresenter) {
    instance.closingsPresenter = closingsPresenter;
  }
}
