/*
 * Produces the LocationRepository from a Context and the app Configuration by calling
 * RepositoryModule.providesLocationRepository$app_wftxRelease on each get(). The same repository
 * type is also an input of the repository selector factory in this package.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLocationRepository$app_wftxReleaseFactory implements Factory<LocationRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public RepositoryModule_ProvidesLocationRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LocationRepository get() {
    // Context is resolved before Configuration because Java evaluates arguments left to right. The
    // module's result is checked, not its inputs, and a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
            module.providesLocationRepository$app_wftxRelease(
                contextProvider.get(), 
                configurationProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRepository> create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    return new RepositoryModule_ProvidesLocationRepository$app_wftxReleaseFactory(module, contextProvider, configurationProvider);
  }
}
