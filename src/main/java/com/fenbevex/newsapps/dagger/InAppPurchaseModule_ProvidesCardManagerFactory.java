/*
 * Adapts InAppPurchaseModule.providesCardManager to Dagger's Factory interface. It stores the
 * module and one Provider for each of the four parameters, then resolves them on every get() and
 * passes them in order to the module. create is a static constructor shortcut, and the proxy
 * method invokes the module directly with ready-made arguments.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppPurchaseCardManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppPurchaseModule_ProvidesCardManagerFactory implements Factory<InAppPurchaseCardManager> {
  private final InAppPurchaseModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  private final Provider<SKUs> skUsProvider;

  public InAppPurchaseModule_ProvidesCardManagerFactory(InAppPurchaseModule module,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SKUs> skUsProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.skUsProvider = skUsProvider;
  }

  /**
   * Resolves configuration, preferences, repository and SKUs from their providers in that order,
   * then delegates. It stores nothing between calls, and a null result makes checkNotNull throw
   * NullPointerException with the quoted message.
   */
  @Override
  public InAppPurchaseCardManager get() {
    return Preconditions.checkNotNull(module.providesCardManager(configurationProvider.get(), sharedPreferencesProvider.get(), inAppPurchaseRepositoryProvider.get(), skUsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InAppPurchaseCardManager> create(InAppPurchaseModule module,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SKUs> skUsProvider) {
    return new InAppPurchaseModule_ProvidesCardManagerFactory(module, configurationProvider, sharedPreferencesProvider, inAppPurchaseRepositoryProvider, skUsProvider);
  }

  /**
   * Direct call with caller-supplied arguments: no providers are consulted and no null check is
   * applied.
   */
  public static InAppPurchaseCardManager proxyProvidesCardManager(InAppPurchaseModule instance,
      Configuration configuration, SharedPreferences sharedPreferences,
      InAppPurchaseRepository inAppPurchaseRepository, SKUs skUs) {
    return instance.providesCardManager(configuration, sharedPreferences, inAppPurchaseRepository, skUs);
  }
}
