/*
 * Factory that builds PushSegmentsService on demand by resolving Retrofit, Push and Configuration
 * from their providers and passing them to ServiceModule.providesPushSegmentsService. Nothing is
 * cached here: each get() resolves all three providers and calls the module method again, so the
 * factory by itself does not keep a single instance.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesPushSegmentsServiceFactory implements Factory<PushSegmentsService> {
  /**
   * Module instance whose provider method does the building; the three providers below are
   * resolved lazily, only inside get().
   */
  private final ServiceModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Push> pushProvider;
  private final Provider<Configuration> configurationProvider;

  public ServiceModule_ProvidesPushSegmentsServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider, Provider<Push> pushProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.pushProvider = pushProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PushSegmentsService get() {  
    // Providers are resolved in argument order, retrofit then push then configuration; a null from
    // the module method fails with a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.providesPushSegmentsService(retrofitProvider.get(), pushProvider.get(), configurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<PushSegmentsService> create(ServiceModule module, Provider<Retrofit> retrofitProvider, Provider<Push> pushProvider, Provider<Configuration> configurationProvider) {  
    return new ServiceModule_ProvidesPushSegmentsServiceFactory(module, retrofitProvider, pushProvider, configurationProvider);
  }

  /**
   * Calls the module method directly with ready values, bypassing both the providers and the null
   * check.
   */
  public static PushSegmentsService proxyProvidesPushSegmentsService(ServiceModule instance, Retrofit retrofit, Push push, Configuration configuration) {
    return instance.providesPushSegmentsService(retrofit, push, configuration);
  }
}
