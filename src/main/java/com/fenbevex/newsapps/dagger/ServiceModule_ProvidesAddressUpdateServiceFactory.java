/*
 * Supplies an AddressUpdateService made by ServiceModule's providesAddressUpdateService from
 * Android's LocationManager and Geocoder plus a LocationRepository. The get method pulls all three
 * from providers and rejects a null result with a NullPointerException. The static proxy method
 * instead calls the module directly with values the caller already has.
 */
package com.fenbevex.newsapps.dagger;

import android.location.Geocoder;
import android.location.LocationManager;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesAddressUpdateServiceFactory implements Factory<AddressUpdateService> {
  private final ServiceModule module;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public ServiceModule_ProvidesAddressUpdateServiceFactory(ServiceModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.geocoderProvider = geocoderProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public AddressUpdateService get() {
    // The providers are asked in order: location manager, geocoder, then location repository. The
    // result is checked for null before it is returned.
    return Preconditions.checkNotNull(module.providesAddressUpdateService(locationManagerProvider.get(), geocoderProvider.get(), locationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressUpdateService> create(ServiceModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ServiceModule_ProvidesAddressUpdateServiceFactory(module, locationManagerProvider, geocoderProvider, locationRepositoryProvider);
  }

  /**
   * This path skips both the providers and the null check. The module's return value, null
   * included, reaches the caller unchanged.
   */
  public static AddressUpdateService proxyProvidesAddressUpdateService(ServiceModule instance,
      LocationManager locationManager,
      Geocoder geocoder,
      LocationRepository locationRepository) {
    return instance.providesAddressUpdateService(locationManager, geocoder, locationRepository);
  }
}
