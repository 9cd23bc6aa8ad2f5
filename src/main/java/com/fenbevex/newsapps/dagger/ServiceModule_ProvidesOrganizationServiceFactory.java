/*
 * Adapts ServiceModule.providesOrganizationService to Dagger's Factory interface. Each get() takes
 * a Retrofit from the injected provider and passes it to the module, and this class keeps no
 * instance between calls. create wraps a module and a provider in a new factory. The static proxy
 * calls the module method directly and skips the null check that get() applies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.OrganizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesOrganizationServiceFactory implements Factory<OrganizationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesOrganizationServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrganizationService get() {
    return Preconditions.checkNotNull(module.providesOrganizationService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesOrganizationServiceFactory(module, retrofitProvider);
  }

  public static OrganizationService proxyProvidesOrganizationService(ServiceModule instance,
      Retrofit retrofit) {
    return instance.providesOrganizationService(retrofit);
  }
}
