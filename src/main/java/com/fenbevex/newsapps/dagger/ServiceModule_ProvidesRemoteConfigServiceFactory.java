/*
 * Supplies RemoteConfigurationService to the graph. Each get() pulls a Retrofit and calls
 * ServiceModule.providesRemoteConfigService, and create is the factory method that wires a module
 * to that provider.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.RemoteConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesRemoteConfigServiceFactory implements Factory<RemoteConfigurationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesRemoteConfigServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteConfigurationService get() {
    return Preconditions.checkNotNull(module.providesRemoteConfigService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfigurationService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesRemoteConfigServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module straight away with a Retrofit already in hand, so no provider is involved and
   * a null result is returned without the check in get().
   */
  public static RemoteConfigurationService proxyProvidesRemoteConfigService(ServiceModule instance,
      Retrofit retrofit) {
    return instance.providesRemoteConfigService(retrofit);
  }
}
