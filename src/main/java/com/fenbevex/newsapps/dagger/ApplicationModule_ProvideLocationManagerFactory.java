/*
 * Hands out the LocationManager from ApplicationModule.provideLocationManager through the Factory
 * interface. Each get calls the module again and keeps no instance.
 */
package com.fenbevex.newsapps.dagger;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocationManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    // A null from the module throws a NullPointerException with this message here instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocationManagerFactory(module);
  }

  /**
   * Calls the module directly, without get's null check.
   */
  public static LocationManager proxyProvideLocationManager(ApplicationModule instance) {
    return instance.provideLocationManager();
  }
}
