/*
 * Builds UserhubService through ServiceModule.providesUserhubService, which, unlike the other
 * service factories here, needs a second input: the Userhub configuration. Each get() reads both
 * providers and passes both values to the module, so the service reflects whatever Userhub the
 * provider supplies at that moment. No result is kept between calls.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesUserhubServiceFactory implements Factory<UserhubService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Userhub> userhubProvider;

  public ServiceModule_ProvidesUserhubServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Userhub> userhubProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.userhubProvider = userhubProvider;
  }

  @Override
  public UserhubService get() {
    // The Retrofit provider is read before the Userhub provider because Java evaluates arguments
    // left to right.
    return Preconditions.checkNotNull(module.providesUserhubService(retrofitProvider.get(), userhubProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserhubService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Userhub> userhubProvider) {
    return new ServiceModule_ProvidesUserhubServiceFactory(module, retrofitProvider, userhubProvider);
  }

  public static UserhubService proxyProvidesUserhubService(ServiceModule instance,
      Retrofit retrofit,
      Userhub userhub) {
    // Takes ready values in the module's parameter order, Retrofit then Userhub, and returns the
    // module's result unchecked.
    return instance.providesUserhubService(retrofit, userhub);
  }
}
