/*
 * Lets Dagger build the userhub manager by reading six providers and passing their values to
 * UserHubModule.providesNewUserHubManager. Two of the providers lead to the session and resources
 * repository bindings of the same module. Every get() resolves all six and creates a new
 * UserhubManager, and nothing is stored between calls. A single shared manager therefore depends
 * on the singleton scope of the binding that wraps this factory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHubModule_ProvidesNewUserHubManagerFactory implements Factory<IUserhubManager> {
  private final UserHubModule module;

  private final Provider<Userhub> userhubProvider;

  private final Provider<UserhubService> userhubServiceProvider;

  /**
   * Leads to the session repository binding of UserHubModule, which is built from
   * SharedPreferences.
   */
  private final Provider<UserhubSessionRepository> sessionRepositoryProvider;

  /**
   * Leads to the resources repository binding, which in turn needs the resources Store.
   */
  private final Provider<UserhubSessionResourcesRepository> resourcesRepositoryProvider;

  /**
   * The same SharedPreferences type also feeds the session repository. Whether both receive the
   * same instance depends on how that binding is scoped.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BookmarksRepository> bookmarksRepositoryProvider;

  public UserHubModule_ProvidesNewUserHubManagerFactory(UserHubModule module,
      Provider<Userhub> userhubProvider,
      Provider<UserhubService> userhubServiceProvider,
      Provider<UserhubSessionRepository> sessionRepositoryProvider,
      Provider<UserhubSessionResourcesRepository> resourcesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookmarksRepository> bookmarksRepositoryProvider) {
    this.module = module;
    this.userhubProvider = userhubProvider;
    this.userhubServiceProvider = userhubServiceProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
  }

  @Override
  public IUserhubManager get() {
    // Providers are read strictly left to right, from the Userhub configuration through to
    // bookmarks, so any of them that builds its value lazily does so in that order. A null manager
    // would throw here with this message.
    return Preconditions.checkNotNull(module.providesNewUserHubManager(userhubProvider.get(), userhubServiceProvider.get(), sessionRepositoryProvider.get(), resourcesRepositoryProvider.get(), sharedPreferencesProvider.get(), bookmarksRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserhubManager> create(UserHubModule module,
      Provider<Userhub> userhubProvider,
      Provider<UserhubService> userhubServiceProvider,
      Provider<UserhubSessionRepository> sessionRepositoryProvider,
      Provider<UserhubSessionResourcesRepository> resourcesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookmarksRepository> bookmarksRepositoryProvider) {
    // Keeps the six providers unread. No repository or service is created until get() runs.
    return new UserHubModule_ProvidesNewUserHubManagerFactory(module, userhubProvider, userhubServiceProvider, sessionRepositoryProvider, resourcesRepositoryProvider, sharedPreferencesProvider, bookmarksRepositoryProvider);
  }

  public static IUserhubManager proxyProvidesNewUserHubManager(UserHubModule instance,
      Userhub userhub,
      UserhubService userhubService,
      UserhubSessionRepository sessionRepository,
      UserhubSessionResourcesRepository resourcesRepository,
      SharedPreferences sharedPreferences,
      BookmarksRepository bookmarksRepository) {
    // Bypasses the providers and the null check. The caller must supply all six values in the
    // module's parameter order.
    return instance.providesNewUserHubManager(userhub, userhubService, sessionRepository, resourcesRepository, sharedPreferences, bookmarksRepository);
  }
}
