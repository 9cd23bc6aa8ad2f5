/*
 * Hands out the Configuration from ApplicationModule.providesConfiguration through the Factory
 * interface. Each get calls the module again and keeps no copy.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesConfigurationFactory implements Factory<Configuration> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesConfigurationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Configuration get() {
    // A null configuration throws a NullPointerException here. This happens, for example, when the
    // module reads it before it has been initialised.
    return Preconditions.checkNotNull(module.providesConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Configuration> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesConfigurationFactory(module);
  }

  /**
   * Calls the module directly, without get's null check.
   */
  public static Configuration proxyProvidesConfiguration(ApplicationModule instance) {
    return instance.providesConfiguration();
  }
}
