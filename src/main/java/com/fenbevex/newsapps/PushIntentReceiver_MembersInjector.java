/*
 * Fills the two package-visible fields of PushIntentReceiver from providers. This is why
 * onNotificationOpened injects before it reads urls or the repository. Each injectMembers call
 * asks both providers again, so whether the same objects come back depends on how those providers
 * are scoped.
 */
package com.fenbevex.newsapps;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.model.configuration.Urls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushIntentReceiver_MembersInjector implements MembersInjector<PushIntentReceiver> {
  private final Provider<StoreKeyRepository<FeedStoreKey>> deepLinkKeyRepositoryProvider;

  private final Provider<Urls> urlsProvider;

  public PushIntentReceiver_MembersInjector(
      Provider<StoreKeyRepository<FeedStoreKey>> deepLinkKeyRepositoryProvider,
      Provider<Urls> urlsProvider) {
    this.deepLinkKeyRepositoryProvider = deepLinkKeyRepositoryProvider;
    this.urlsProvider = urlsProvider;
  }

  public static MembersInjector<PushIntentReceiver> create(
      Provider<StoreKeyRepository<FeedStoreKey>> deepLinkKeyRepositoryProvider,
      Provider<Urls> urlsProvider) {
    return new PushIntentReceiver_MembersInjector(
        deepLinkKeyRepositoryProvider,
        urlsProvider);
  }

  @Override
  public void injectMembers(PushIntentReceiver instance) {
    injectDeepLinkKeyRepository(instance, deepLinkKeyRepositoryProvider.get());
    injectUrls(instance, urlsProvider.get());
  }

  /**
   * The static setters let a caller set one field without a provider. They can write the fields
   * directly because this class shares the receiver's package.
   */
  public static void injectDeepLinkKeyRepository(PushIntentReceiver instance, StoreKeyRepository<FeedStoreKey> deepLinkKeyRepository) {
    instance.deepLinkKeyRepository = deepLinkKeyRepository;
  }

  public static void injectUrls(PushIntentReceiver instance, Urls urls) {
    instance.urls = urls;
  }
}
