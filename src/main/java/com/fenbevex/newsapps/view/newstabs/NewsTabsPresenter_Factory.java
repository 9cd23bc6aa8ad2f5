/*
 * Builds NewsTabsPresenter instances for Dagger from twenty-two providers, one per constructor
 * argument. The constructor and the static create method only store the providers, and nothing is
 * resolved until get is called. Each get call asks every provider for a value in the fixed
 * argument order and passes the results straight to the presenter constructor, so every call
 * yields a new presenter. Whether the dependencies it receives are shared or fresh is decided by
 * the providers passed in, not by this class.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUFactory;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond its providers, which are set once in the constructor and never reassigned,
 * so one instance can serve any number of get calls.
 */
public final class NewsTabsPresenter_Factory implements Factory<NewsTabsPresenter> {
  /**
   * Application-level inputs: the Context, Configuration and SharedPreferences passed as the
   * presenter's first three constructor arguments.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The six per-tab presenters (news, weather, video, search, sections, settings) are passed as
   * finished objects, as constructor arguments 4 to 9 in this order.
   */
  private final Provider<NewsTabPresenter> newsTabPresenterProvider;

  private final Provider<WeatherTabPresenter> weatherTabPresenterProvider;

  private final Provider<VideoTabPresenter> videoTabPresenterProvider;

  private final Provider<SearchTabPresenter> searchTabPresenterProvider;

  private final Provider<SectionsTabPresenter> sectionsTabPresenterProvider;

  private final Provider<SettingsTabPresenter> settingsTabPresenterProvider;

  /**
   * Interstitial, analytics, no-ads, user hub, config update, purchase, ratings card, SKU and ad
   * state collaborators, constructor arguments 10 to 18.
   */
  private final Provider<InAppInterstitialManager> inAppInterstitialManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NoAdsManager> noAdsManagerProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<ConfigUpdateService> configUpdateServiceProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  private final Provider<SKUFactory> skuFactoryProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  /**
   * Address update, location, weather feed and settings sources, the last four constructor
   * arguments (19 to 22).
   */
  private final Provider<AddressUpdateService> addressUpdateServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Every provider has a distinct type parameter, so a mismatched assignment or argument fails to
   * compile instead of wiring the wrong dependency.
   */
  public NewsTabsPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewsTabPresenter> newsTabPresenterProvider,
      Provider<WeatherTabPresenter> weatherTabPresenterProvider,
      Provider<VideoTabPresenter> videoTabPresenterProvider,
      Provider<SearchTabPresenter> searchTabPresenterProvider,
      Provider<SectionsTabPresenter> sectionsTabPresenterProvider,
      Provider<SettingsTabPresenter> settingsTabPresenterProvider,
      Provider<InAppInterstitialManager> inAppInterstitialManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<ConfigUpdateService> configUpdateServiceProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<SKUFactory> skuFactoryProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // There are no null checks: a null provider is stored as is and fails with a
    // NullPointerException only when get dereferences it.
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.newsTabPresenterProvider = newsTabPresenterProvider;
    this.weatherTabPresenterProvider = weatherTabPresenterProvider;
    this.videoTabPresenterProvider = videoTabPresenterProvider;
    this.searchTabPresenterProvider = searchTabPresenterProvider;
    this.sectionsTabPresenterProvider = sectionsTabPresenterProvider;
    this.settingsTabPresenterProvider = settingsTabPresenterProvider;
    this.inAppInterstitialManagerProvider = inAppInterstitialManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.noAdsManagerProvider = noAdsManagerProvider;
    this.userHubManagerProvider = userHubManagerProvider;
    this.configUpdateServiceProvider = configUpdateServiceProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.skuFactoryProvider = skuFactoryProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.addressUpdateServiceProvider = addressUpdateServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Creates one presenter per call and caches nothing here.
   */
  @Override
  public NewsTabsPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in exactly this order.
    // If one throws, the ones after it are never called and no presenter is built.
    return new NewsTabsPresenter(
        contextProvider.get(),
        configurationProvider.get(),
        sharedPreferencesProvider.get(),
        newsTabPresenterProvider.get(),
        weatherTabPresenterProvider.get(),
        videoTabPresenterProvider.get(),
        searchTabPresenterProvider.get(),
        sectionsTabPresenterProvider.get(),
        settingsTabPresenterProvider.get(),
        inAppInterstitialManagerProvider.get(),
        analyticsServiceProvider.get(),
        noAdsManagerProvider.get(),
        userHubManagerProvider.get(),
        configUpdateServiceProvider.get(),
        inAppPurchaseRepositoryProvider.get(),
        ratingsCardManagerProvider.get(),
        skuFactoryProvider.get(),
        adStateManagerProvider.get(),
        addressUpdateServiceProvider.get(),
        locationRepositoryProvider.get(),
        weatherFeedRepositoryProvider.get(),
        settingsRepositoryProvider.get());
  }

  /**
   * Static entry point typed as the Factory interface, so callers depend only on
   * Factory<NewsTabsPresenter>. It does the same as calling the constructor with the same
   * arguments.
   */
  public static Factory<NewsTabsPresenter> create(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewsTabPresenter> newsTabPresenterProvider,
      Provider<WeatherTabPresenter> weatherTabPresenterProvider,
      Provider<VideoTabPresenter> videoTabPresenterProvider,
      Provider<SearchTabPresenter> searchTabPresenterProvider,
      Provider<SectionsTabPresenter> sectionsTabPresenterProvider,
      Provider<SettingsTabPresenter> settingsTabPresenterProvider,
      Provider<InAppInterstitialManager> inAppInterstitialManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<ConfigUpdateService> configUpdateServiceProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<SKUFactory> skuFactoryProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // Each call makes a new factory; separate factories share nothing but the provider objects
    // passed in.
    return new NewsTabsPresenter_Factory(
        contextProvider,
        configurationProvider,
        sharedPreferencesProvider,
        newsTabPresenterProvider,
        weatherTabPresenterProvider,
        videoTabPresenterProvider,
        searchTabPresenterProvider,
        sectionsTabPresenterProvider,
        settingsTabPresenterProvider,
        inAppInterstitialManagerProvider,
        analyticsServiceProvider,
        noAdsManagerProvider,
        userHubManagerProvider,
        configUpdateServiceProvider,
        inAppPurchaseRepositoryProvider,
        ratingsCardManagerProvider,
        skuFactoryProvider,
        adStateManagerProvider,
        addressUpdateServiceProvider,
        locationRepositoryProvider,
        weatherFeedRepositoryProvider,
        settingsRepositoryProvider);
  }
}
