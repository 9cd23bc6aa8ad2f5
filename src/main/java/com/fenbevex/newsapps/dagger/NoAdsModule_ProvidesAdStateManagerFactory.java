/*
 * Supplies the IAdStateManager binding from NoAdsModule. The object holds the module and providers
 * for the NoAdsManager, the in-app purchase repository, the SKUs and the shared preferences.
 * Nothing is resolved when the object is built; each get() resolves the four providers, calls
 * providesAdStateManager and rejects a null result. The static proxy makes the same module call
 * with values already in hand.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoAdsModule_ProvidesAdStateManagerFactory implements Factory<IAdStateManager> {
  private final NoAdsModule module;

  /**
   * Supplies the NoAdsManager that the module hands to AdStateManager.init.
   */
  private final Provider<NoAdsManager> noAdsManagerProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NoAdsModule_ProvidesAdStateManagerFactory(NoAdsModule module,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SKUs> skUsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only stores references, so building this object never touches the dependencies themselves.
    this.module = module;
    this.noAdsManagerProvider = noAdsManagerProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.skUsProvider = skUsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Keeps no cached result; each call resolves the providers and calls the module again.
   */
  @Override
  public IAdStateManager get() {
    // Providers are resolved left to right: no-ads manager, purchase repository, SKUs, then
    // preferences. A null from the module makes checkNotNull throw a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
            module.providesAdStateManager(
                noAdsManagerProvider.get(), 
                inAppPurchaseRepositoryProvider.get(), 
                skUsProvider.get(), 
                sharedPreferencesProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the same argument order.
   */
  public static Factory<IAdStateManager> create(NoAdsModule module,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SKUs> skUsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NoAdsModule_ProvidesAdStateManagerFactory(module, noAdsManagerProvider, inAppPurchaseRepositoryProvider, skUsProvider, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link NoAdsModule#providesAdStateManager(NoAdsManager, InAppPurchaseRepository, SKUs, SharedPreferences)}.
   */
  public static IAdStateManager proxyProvidesAdStateManager(NoAdsModule instance,
      NoAdsManager noAdsManager, InAppPurchaseRepository inAppPurchaseRepository, SKUs skUs, SharedPreferences sharedPreferences) {
    // Unlike get(), this returns the module's result without a null check.
    return instance.providesAdStateManager(noAdsManager, inAppPurchaseRepository, skUs, sharedPreferences);
  }
}
