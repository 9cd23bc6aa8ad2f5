/*
 * Hands out the Geocoder from ApplicationModule.provideGeocoder through the Factory interface.
 * Each get calls the module again and keeps no instance.
 */
package com.fenbevex.newsapps.dagger;

import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGeocoderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Geocoder get() {
    // A null from the module throws a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideGeocoder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Geocoder> create(ApplicationModule module) {
    return new ApplicationModule_ProvideGeocoderFactory(module);
  }

  /**
   * Calls the module directly, without the null check that get applies.
   */
  public static Geocoder proxyProvideGeocoder(ApplicationModule instance) {
    return instance.provideGeocoder();
  }
}
