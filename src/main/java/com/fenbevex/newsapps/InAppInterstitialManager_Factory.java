/*
 * Builds InAppInterstitialManager instances for Dagger from five providers. The providers are
 * stored when the factory is built and are only resolved when get is called.
 */
package com.fenbevex.newsapps;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.configuration.InAppInterstitial;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppInterstitialManager_Factory implements Factory<InAppInterstitialManager> {
  /**
   * Each provider is kept unresolved, so its dependency is fetched fresh on every get call.
   */
  private final Provider<InAppInterstitial> inAppInterstitialProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  private final Provider<InAppPurchase> inAppPurchaseProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public InAppInterstitialManager_Factory(
      Provider<InAppInterstitial> inAppInterstitialProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<InAppPurchase> inAppPurchaseProvider,
      Provider<SKUs> skUsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.inAppInterstitialProvider = inAppInterstitialProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.inAppPurchaseProvider = inAppPurchaseProvider;
    this.skUsProvider = skUsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Calls every provider and passes the results to the manager's constructor in its parameter
   * order. This class keeps no reference between calls, so each call returns a new manager.
   */
  @Override
  public InAppInterstitialManager get() {
    return new InAppInterstitialManager(
        inAppInterstitialProvider.get(),
        inAppPurchaseRepositoryProvider.get(),
        inAppPurchaseProvider.get(),
        skUsProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor but returns the result typed as
   * Factory.
   */
  public static Factory<InAppInterstitialManager> create(
      Provider<InAppInterstitial> inAppInterstitialProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<InAppPurchase> inAppPurchaseProvider,
      Provider<SKUs> skUsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new InAppInterstitialManager_Factory(
        inAppInterstitialProvider,
        inAppPurchaseRepositoryProvider,
        inAppPurchaseProvider,
        skUsProvider,
        sharedPreferencesProvider);
  }
}
