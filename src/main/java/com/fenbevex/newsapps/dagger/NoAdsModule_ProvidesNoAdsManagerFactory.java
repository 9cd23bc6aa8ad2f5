/*
 * Assembles a NoAdsManager from four injected values: a Context, the Configuration, an
 * IUserhubManager and SharedPreferences. Each get() resolves all four providers and calls
 * NoAdsModule.providesNoAdsManager again. This factory keeps no manager, so any reuse of one
 * instance has to come from how the factory returned by create is used.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoAdsModule_ProvidesNoAdsManagerFactory implements Factory<NoAdsManager> {
  private final NoAdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<IUserhubManager> userhubManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NoAdsModule_ProvidesNoAdsManagerFactory(NoAdsModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userhubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.userhubManagerProvider = userhubManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NoAdsManager get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order:
    // context, configuration, user hub manager, then preferences. A null result from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesNoAdsManager(contextProvider.get(), configurationProvider.get(), userhubManagerProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoAdsManager> create(NoAdsModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userhubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NoAdsModule_ProvidesNoAdsManagerFactory(module, contextProvider, configurationProvider, userhubManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Direct call for callers that already hold the four values; unlike get(), it returns whatever
   * the module gives, null included.
   */
  public static NoAdsManager proxyProvidesNoAdsManager(NoAdsModule instance,
      Context context,
      Configuration configuration,
      IUserhubManager userhubManager,
      SharedPreferences sharedPreferences) {
    return instance.providesNoAdsManager(context, configuration, userhubManager, sharedPreferences);
  }
}
