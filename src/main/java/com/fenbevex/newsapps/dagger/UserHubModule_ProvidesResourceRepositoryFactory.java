/*
 * Supplies a UserhubSessionResourcesRepository by calling UserHubModule.providesResourceRepository
 * with a Userhub configuration and a resources Store, each taken from its Provider at call time.
 * The instance holds only the module and the two providers and caches nothing, so each get()
 * builds the repository anew. create() is interchangeable with the constructor.
 * proxyProvidesResourceRepository skips both providers and the null check and hands ready values
 * straight to a module instance.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHubModule_ProvidesResourceRepositoryFactory implements Factory<UserhubSessionResourcesRepository> {
  private final UserHubModule module;

  private final Provider<Userhub> userhubProvider;

  private final Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> resourcesStoreProvider;

  public UserHubModule_ProvidesResourceRepositoryFactory(UserHubModule module,
      Provider<Userhub> userhubProvider,
      Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> resourcesStoreProvider) {
    this.module = module;
    this.userhubProvider = userhubProvider;
    this.resourcesStoreProvider = resourcesStoreProvider;
  }

  @Override
  public UserhubSessionResourcesRepository get() {
    // The Userhub provider is asked before the Store provider, following the argument order. A
    // null result throws a NullPointerException with the message shown instead of passing null on.
    return Preconditions.checkNotNull(module.providesResourceRepository(userhubProvider.get(), resourcesStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserhubSessionResourcesRepository> create(UserHubModule module,
      Provider<Userhub> userhubProvider,
      Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> resourcesStoreProvider) {
    return new UserHubModule_ProvidesResourceRepositoryFactory(module, userhubProvider, resourcesStoreProvider);
  }

  public static UserhubSessionResourcesRepository proxyProvidesResourceRepository(UserHubModule instance,
      Userhub userhub,
      Store<UserhubResourcesResponse, UserhubResourcesKey> resourcesStore) {
    return instance.providesResourceRepository(userhub, resourcesStore);
  }
}
