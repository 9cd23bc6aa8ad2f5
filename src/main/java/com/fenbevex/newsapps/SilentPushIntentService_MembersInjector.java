/*
 * Sets SilentPushIntentService's card-manager field from a provider. onHandleIntent calls this
 * before it may call reset, so the field stays null until then.
 */
package com.fenbevex.newsapps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SilentPushIntentService_MembersInjector implements MembersInjector<SilentPushIntentService> {
  private final Provider<InAppPurchaseCardManager> purchaseCardManagerProvider;

  public SilentPushIntentService_MembersInjector(
      Provider<InAppPurchaseCardManager> purchaseCardManagerProvider) {
    this.purchaseCardManagerProvider = purchaseCardManagerProvider;
  }

  public static MembersInjector<SilentPushIntentService> create(
      Provider<InAppPurchaseCardManager> purchaseCardManagerProvider) {
    return new SilentPushIntentService_MembersInjector(
        purchaseCardManagerProvider);
  }

  @Override
  public void injectMembers(SilentPushIntentService instance) {
    // The provider is asked anew on each call.
    injectPurchaseCardManager(instance, purchaseCardManagerProvider.get());
  }

  public static void injectPurchaseCardManager(SilentPushIntentService instance, InAppPurchaseCardManager purchaseCardManager) {
    instance.purchaseCardManager = purchaseCardManager;
  }
}
