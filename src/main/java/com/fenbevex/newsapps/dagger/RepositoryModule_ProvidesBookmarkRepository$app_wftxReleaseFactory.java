/*
 * Supplies the BookmarksRepository. Each get() resolves eight dependencies: the context, the user
 * hub and bookmarks configuration sections, a NewsFeedRepository, a FeedStoreKey repository, the
 * bookmarks service, shared preferences and the user hub session repository. It passes them to
 * providesBookmarkRepository$app_wftxRelease on the module. The constructor and create() only
 * store the providers, and the module's result is null-checked before it is returned.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBookmarkRepository$app_wftxReleaseFactory implements Factory<BookmarksRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * Userhub and Bookmarks come from the configuration model package, so these providers supply
   * configuration values rather than services.
   */
  private final Provider<Userhub> userhubProvider;

  private final Provider<Bookmarks> bookmarksProvider;

  /**
   * Typed only as NewsFeedRepository, so the feed repository used for bookmarks is decided by
   * whoever passes this provider, not here.
   */
  private final Provider<NewsFeedRepository> repositoryProvider;

  /**
   * Repository of FeedStoreKey values, passed as the fifth argument to the module.
   */
  private final Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider;

  private final Provider<BookmarksService> serviceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserhubSessionRepository> sessionRepositoryProvider;

  /**
   * Only stores references; no dependency is resolved until get().
   */
  public RepositoryModule_ProvidesBookmarkRepository$app_wftxReleaseFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Userhub> userhubProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<BookmarksService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserhubSessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userhubProvider = userhubProvider;
    this.bookmarksProvider = bookmarksProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * Keeps no cached result: every call resolves all eight providers and calls the module again.
   */
  @Override
  public BookmarksRepository get() {
    // Arguments are resolved left to right in the order above, from context to session repository.
    // A null from the module throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
            module.providesBookmarkRepository$app_wftxRelease(
                contextProvider.get(), 
                userhubProvider.get(), 
                bookmarksProvider.get(), 
                repositoryProvider.get(), 
                keyRepositoryProvider.get(), 
                serviceProvider.get(), 
                sharedPreferencesProvider.get(), 
                sessionRepositoryProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. The provider order must follow the module method's
   * parameters, because several of the module's inputs are repositories that are easy to confuse.
   */
  public static Factory<BookmarksRepository> create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Userhub> userhubProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<BookmarksService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserhubSessionRepository> sessionRepositoryProvider) {
    return new RepositoryModule_ProvidesBookmarkRepository$app_wftxReleaseFactory(module, contextProvider, userhubProvider, bookmarksProvider, repositoryProvider, keyRepositoryProvider, serviceProvider, sharedPreferencesProvider, sessionRepositoryProvider);
  }
}
