/*
 * Lets Dagger obtain the organizations Store by passing a provided Context and OrganizationService
 * to StoreModule.providesOrganizationsStore. Nothing is cached in this class, so repeated get()
 * calls open separate stores that read and write the same stores/organizations files. The
 * organizations Store therefore relies on its @Singleton binding to stay single.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesOrganizationsStoreFactory implements Factory<Store<OrganizationResponse, URLKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OrganizationService> serviceProvider;

  public StoreModule_ProvidesOrganizationsStoreFactory(StoreModule module,
      Provider<Context> contextProvider,
      Provider<OrganizationService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Store<OrganizationResponse, URLKey> get() {
    // The provider lookups happen on every call, in parameter order.
    return Preconditions.checkNotNull(module.providesOrganizationsStore(contextProvider.get(), serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<OrganizationResponse, URLKey>> create(StoreModule module,
      Provider<Context> contextProvider,
      Provider<OrganizationService> serviceProvider) {
    // Only stores its arguments. The service is not built until get() runs.
    return new StoreModule_ProvidesOrganizationsStoreFactory(module, contextProvider, serviceProvider);
  }

  /**
   * For callers holding a Context and service already. There is no null check.
   */
  public static Store<OrganizationResponse, URLKey> proxyProvidesOrganizationsStore(StoreModule instance,
      Context context,
      OrganizationService service) {
    return instance.providesOrganizationsStore(context, service);
  }
}
