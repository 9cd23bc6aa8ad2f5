/*
 * Creates an AnalyticsService through ServiceModule's providesAnalyticService from an Android
 * Context and a Configuration. The get method fetches both from their providers each time and
 * null-checks the result. The proxy method calls the module with values passed in directly and
 * does no check.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesAnalyticServiceFactory implements Factory<AnalyticsService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public ServiceModule_ProvidesAnalyticServiceFactory(ServiceModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AnalyticsService get() {
    // The Context is fetched before the Configuration, and a null service leads to a
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesAnalyticService(contextProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsService> create(ServiceModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    return new ServiceModule_ProvidesAnalyticServiceFactory(module, contextProvider, configurationProvider);
  }

  /**
   * The module is called directly, and its result, even null, is returned as is.
   */
  public static AnalyticsService proxyProvidesAnalyticService(ServiceModule instance,
      Context context,
      Configuration configuration) {
    return instance.providesAnalyticService(context, configuration);
  }
}
