package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.InAppPurchase;

import dagger.internal.Factory;

/**
 * get() has no null check: a configuration without an in-app-purchase section gives null,
 * which the interstitial manager and the purchase screen accept.
 */
public final class ApplicationModule_ProvidesInAppPurchaseFactory implements Factory<InAppPurchase> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesInAppPurchaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public InAppPurchase get() {
    return module.providesInAppPurchase();
  }

  public static Factory<InAppPurchase> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesInAppPurchaseFactory(module);
  }

  public static InAppPurchase proxyProvidesInAppPurchase(ApplicationModule instance) {
    return instance.providesInAppPurchase();
  }
}
