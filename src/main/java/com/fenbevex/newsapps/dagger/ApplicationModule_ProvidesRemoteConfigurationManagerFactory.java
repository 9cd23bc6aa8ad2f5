/*
 * Builds a RemoteConfigurationManager by handing a Context, a RemoteConfigurationService and a
 * Configuration, each taken from its own provider, to
 * ApplicationModule.providesRemoteConfigurationManager. get asks all three providers and the
 * module every time and keeps no instance of its own. Whether callers share one manager therefore
 * depends on how this factory is wrapped.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesRemoteConfigurationManagerFactory implements Factory<RemoteConfigurationManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigurationService> configServiceProvider;

  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvidesRemoteConfigurationManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RemoteConfigurationService> configServiceProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configServiceProvider = configServiceProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public RemoteConfigurationManager get() {
    // The arguments are fetched left to right: context, then service, then configuration. A
    // failure in one provider stops the later ones from being asked. A null manager throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesRemoteConfigurationManager(contextProvider.get(), configServiceProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfigurationManager> create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RemoteConfigurationService> configServiceProvider,
      Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvidesRemoteConfigurationManagerFactory(module, contextProvider, configServiceProvider, configurationProvider);
  }

  /**
   * Takes the three values as given and returns the module's result without get's null check.
   */
  public static RemoteConfigurationManager proxyProvidesRemoteConfigurationManager(ApplicationModule instance,
      Context context,
      RemoteConfigurationService configService,
      Configuration configuration) {
    return instance.providesRemoteConfigurationManager(context, configService, configuration);
  }
}
