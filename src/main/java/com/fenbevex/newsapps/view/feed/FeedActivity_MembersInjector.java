/*
 * Fills a FeedActivity's injectable fields from five providers. The providers are only stored at
 * construction, and nothing is requested from them until injectMembers runs. Each call to
 * injectMembers then asks every provider for a value and writes it into the activity: four values
 * go through the BaseActivity helpers and the feed presenter is set directly.
 */
package com.fenbevex.newsapps.view.feed;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedActivity_MembersInjector implements MembersInjector<FeedActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<FeedPresenter> feedPresenterProvider;

  public FeedActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<FeedPresenter> feedPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.feedPresenterProvider = feedPresenterProvider;
  }

  /**
   * Does the same as the constructor and calls no provider, so building an injector creates none
   * of the dependencies.
   */
  public static MembersInjector<FeedActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<FeedPresenter> feedPresenterProvider) {
    return new FeedActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        feedPresenterProvider);
  }

  /**
   * Sets the four base-class fields first and the feed presenter last. Each provider's get() is
   * called once per field per call, so whether two activities share an instance depends on the
   * providers supplied.
   */
  @Override
  public void injectMembers(FeedActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectFeedPresenter(instance, feedPresenterProvider.get());
  }

  /**
   * Assigns the package-visible field directly with no null check, so a caller can set just the
   * presenter without building an injector.
   */
  public static void injectFeedPresenter(FeedActivity instance, FeedPresenter feedPresenter) {
    instance.feedPresenter = feedPresenter;
  }
}
