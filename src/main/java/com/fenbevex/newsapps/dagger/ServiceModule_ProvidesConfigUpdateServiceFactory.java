/*
 * Builds a ConfigUpdateService through ServiceModule's providesConfigUpdateService from a
 * RemoteConfigurationManager, a RatingsCardManager and a BookmarksRepository. The get method pulls
 * all three from providers on every call and null-checks the service before returning it. The
 * static proxy method skips the providers and the check, passing caller-supplied objects straight
 * to the module.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesConfigUpdateServiceFactory implements Factory<ConfigUpdateService> {
  private final ServiceModule module;

  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  /**
   * This provider yields the BookmarksRepository, which is the module method's third and last
   * argument.
   */
  private final Provider<BookmarksRepository> bookmarksRepoProvider;

  public ServiceModule_ProvidesConfigUpdateServiceFactory(ServiceModule module,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<BookmarksRepository> bookmarksRepoProvider) {
    this.module = module;
    this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.bookmarksRepoProvider = bookmarksRepoProvider;
  }

  @Override
  public ConfigUpdateService get() {
    // The providers are resolved in argument order: remote configuration manager, ratings card
    // manager, then bookmarks repository. An exception from any of them stops the remaining
    // lookups and the module call.
    return Preconditions.checkNotNull(module.providesConfigUpdateService(remoteConfigurationManagerProvider.get(), ratingsCardManagerProvider.get(), bookmarksRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigUpdateService> create(ServiceModule module,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<BookmarksRepository> bookmarksRepoProvider) {
    return new ServiceModule_ProvidesConfigUpdateServiceFactory(module, remoteConfigurationManagerProvider, ratingsCardManagerProvider, bookmarksRepoProvider);
  }

  /**
   * The argument order matches the module method, and the result is returned without a null check,
   * so a null from the module reaches the caller.
   */
  public static ConfigUpdateService proxyProvidesConfigUpdateService(ServiceModule instance,
      RemoteConfigurationManager remoteConfigurationManager,
      RatingsCardManager ratingsCardManager,
      BookmarksRepository bookmarksRepo) {
    return instance.providesConfigUpdateService(remoteConfigurationManager, ratingsCardManager, bookmarksRepo);
  }
}
