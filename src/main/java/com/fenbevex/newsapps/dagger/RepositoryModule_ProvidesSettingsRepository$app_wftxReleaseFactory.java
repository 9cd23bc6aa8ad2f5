/*
 * Builds a SettingsRepository on request by pulling eight dependencies from their providers and
 * passing them to RepositoryModule's providesSettingsRepository$app_wftxRelease method. The module
 * and providers are fixed once, through the constructor or the static create method that wraps it.
 * Each get call asks every provider again and runs the module method again, because this class
 * stores no result between calls. If the module method returns null, Dagger's
 * Preconditions.checkNotNull turns that into a NullPointerException carrying the message below.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSettingsRepository$app_wftxReleaseFactory implements Factory<SettingsRepository> {
  /**
   * The module instance is received, not created here, so the caller decides which
   * RepositoryModule builds the repository.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Userhub> userhubProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  private final Provider<AutoplaySettings> autoplayProvider;

  public RepositoryModule_ProvidesSettingsRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Userhub> userhubProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SKUs> skUsProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<AutoplaySettings> autoplayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userhubProvider = userhubProvider;
    this.configurationProvider = configurationProvider;
    this.userHubManagerProvider = userHubManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.skUsProvider = skUsProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.autoplayProvider = autoplayProvider;
  }

  /**
   * The dependencies are fetched only now, not in the constructor, so each one is obtained at the
   * moment a repository is requested.
   */
  @Override
  public SettingsRepository get() {
    // Java evaluates arguments from left to right, so the providers are asked in order from
    // context to autoplay. If any of them throws, the later ones are skipped and the module method
    // never runs.
    return Preconditions.checkNotNull(
            module.providesSettingsRepository$app_wftxRelease(
                contextProvider.get(), 
                userhubProvider.get(), 
                configurationProvider.get(), 
                userHubManagerProvider.get(), 
                sharedPreferencesProvider.get(), 
                skUsProvider.get(), 
                inAppPurchaseRepositoryProvider.get(), 
                autoplayProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This does the same as the constructor but is typed as Factory, so callers need not name this
   * class.
   */
  public static Factory<SettingsRepository> create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Userhub> userhubProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SKUs> skUsProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<AutoplaySettings> autoplayProvider) {
    return new RepositoryModule_ProvidesSettingsRepository$app_wftxReleaseFactory(module, contextProvider, userhubProvider, configurationProvider, userHubManagerProvider, sharedPreferencesProvider, skUsProvider, inAppPurchaseRepositoryProvider, autoplayProvider);
  }
}
