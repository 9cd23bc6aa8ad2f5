/*
 * Wraps InAppPurchaseModule.providesSKUs as a Factory: each get() takes a Context from its
 * provider and asks the module for the SKU set.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppPurchaseModule_ProvidesSKUsFactory implements Factory<SKUs> {
  private final InAppPurchaseModule module;

  private final Provider<Context> contextProvider;

  public InAppPurchaseModule_ProvidesSKUsFactory(InAppPurchaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds through the module on every call and rejects null with a NullPointerException carrying
   * the quoted message.
   */
  @Override
  public SKUs get() {
    return Preconditions.checkNotNull(module.providesSKUs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SKUs> create(InAppPurchaseModule module,
      Provider<Context> contextProvider) {
    return new InAppPurchaseModule_ProvidesSKUsFactory(module, contextProvider);
  }

  public static SKUs proxyProvidesSKUs(InAppPurchaseModule instance, Context context) {
    return instance.providesSKUs(context);
  }
}
