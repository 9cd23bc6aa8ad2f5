/*
 * Assembles the OrganizationsRepository from a Context, the Configuration, SharedPreferences and a
 * Store of OrganizationResponse keyed by URLKey, via
 * RepositoryModule.providesOrganizationsRepository$app_wftxRelease. Its type is one of the inputs
 * of the push settings repository factory, so a change to how it is built can reach push settings
 * too.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesOrganizationsRepository$app_wftxReleaseFactory implements Factory<OrganizationsRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Held as a Provider, so the store instance is obtained only when get() runs, not when the
   * factory is created.
   */
  private final Provider<Store<OrganizationResponse, URLKey>> storeProvider;

  public RepositoryModule_ProvidesOrganizationsRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Store<OrganizationResponse, URLKey>> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public OrganizationsRepository get() {
    // Arguments are resolved left to right: context, configuration, preferences, then store. The
    // constructor, create and this call must keep that order in step with the module method's
    // parameters. A null repository throws NullPointerException with this message.
    return Preconditions.checkNotNull(
            module.providesOrganizationsRepository$app_wftxRelease(
                contextProvider.get(), 
                configurationProvider.get(), 
                sharedPreferencesProvider.get(), 
                storeProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationsRepository> create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Store<OrganizationResponse, URLKey>> storeProvider) {
    return new RepositoryModule_ProvidesOrganizationsRepository$app_wftxReleaseFactory(module, contextProvider, configurationProvider, sharedPreferencesProvider, storeProvider);
  }
}
