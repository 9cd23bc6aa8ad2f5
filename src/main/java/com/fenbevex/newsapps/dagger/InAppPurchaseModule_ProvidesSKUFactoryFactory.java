/*
 * Wraps InAppPurchaseModule.providesSKUFactory as a Factory: each get() takes a Context from its
 * provider and asks the module for a SKUFactory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.model.inapppurchase.SKUFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppPurchaseModule_ProvidesSKUFactoryFactory implements Factory<SKUFactory> {
  private final InAppPurchaseModule module;

  private final Provider<Context> contextProvider;

  public InAppPurchaseModule_ProvidesSKUFactoryFactory(InAppPurchaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No instance is kept here; a null from the module makes checkNotNull throw
   * NullPointerException.
   */
  @Override
  public SKUFactory get() {
    return Preconditions.checkNotNull(module.providesSKUFactory(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SKUFactory> create(InAppPurchaseModule module,
      Provider<Context> contextProvider) {
    return new InAppPurchaseModule_ProvidesSKUFactoryFactory(module, contextProvider);
  }

  public static SKUFactory proxyProvidesSKUFactory(InAppPurchaseModule instance, Context context) {
    return instance.providesSKUFactory(context);
  }
}
