/*
 * Fills a PurchaseActivity's injected fields from five providers: the four fields declared in the
 * base activity through BaseActivity_MembersInjector's static helpers, then the presenter field
 * directly. Every injectMembers call takes a new value from each provider, so how the providers
 * are scoped decides whether activities share instances. The static injectPurchasePresenter sets
 * only the presenter, for callers that already hold one.
 */
package com.fenbevex.newsapps.view.noads;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector
    implements MembersInjector<PurchaseActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<SKUs> skUsProvider;
  private final Provider<Configuration> configurationProvider;
  private final Provider<PurchasePresenter> purchasePresenterProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PurchaseActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<PurchasePresenter> purchasePresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.purchasePresenterProvider = purchasePresenterProvider;
  }

  /**
   * Static factory that is equivalent to the constructor.
   */
  public static MembersInjector<PurchaseActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<PurchasePresenter> purchasePresenterProvider) {
    return new PurchaseActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        purchasePresenterProvider);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Base-class fields are set before the subclass field, and each provider's get is called
    // exactly once per injection.
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(
        instance, configurationProvider.get());
    injectPurchasePresenter(instance, purchasePresenterProvider.get());
  }

  public static void injectPurchasePresenter(
      PurchaseActivity instance, PurchasePresenter purchasePresenter) {
    // Writes the package-private field directly, which only works from inside the same package.
    instance.purchasePresenter = purchasePresenter;
  }
}
