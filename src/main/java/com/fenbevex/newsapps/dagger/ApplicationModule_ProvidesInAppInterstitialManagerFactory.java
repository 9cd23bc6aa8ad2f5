/*
 * Adapts ApplicationModule.providesInAppInterstitialManager to Dagger's Factory interface. It
 * holds the module and one Provider per parameter, and on each get() it pulls values from those
 * providers, passes them in the method's parameter order and rejects a null result. create builds
 * an instance from the same inputs, while the static proxy calls the module method directly for
 * callers that already hold the arguments.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesInAppInterstitialManagerFactory implements Factory<InAppInterstitialManager> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  private final Provider<InAppPurchase> inAppPurchaseProvider;

  private final Provider<SKUs> skUsProvider;

  public ApplicationModule_ProvidesInAppInterstitialManagerFactory(ApplicationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<InAppPurchase> inAppPurchaseProvider, Provider<SKUs> skUsProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.inAppPurchaseProvider = inAppPurchaseProvider;
    this.skUsProvider = skUsProvider;
  }

  @Override
  public InAppInterstitialManager get() {
    return Preconditions.checkNotNull(module.providesInAppInterstitialManager(sharedPreferencesProvider.get(), inAppPurchaseRepositoryProvider.get(), inAppPurchaseProvider.get(), skUsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InAppInterstitialManager> create(ApplicationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<InAppPurchase> inAppPurchaseProvider, Provider<SKUs> skUsProvider) {
    return new ApplicationModule_ProvidesInAppInterstitialManagerFactory(module, sharedPreferencesProvider, inAppPurchaseRepositoryProvider, inAppPurchaseProvider, skUsProvider);
  }

  /**
   * Unlike get(), this path applies no null check to the module's result.
   */
  public static InAppInterstitialManager proxyProvidesInAppInterstitialManager(ApplicationModule instance,
      SharedPreferences sharedPreferences, InAppPurchaseRepository repository,
      InAppPurchase inAppPurchase, SKUs skUs) {
    return instance.providesInAppInterstitialManager(sharedPreferences, repository, inAppPurchase, skUs);
  }
}
