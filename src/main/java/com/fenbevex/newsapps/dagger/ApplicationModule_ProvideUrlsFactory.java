/*
 * Hands out the Urls section from ApplicationModule.provideUrls, which PushIntentReceiver uses to
 * build story addresses. Each get calls the module again.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Urls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUrlsFactory implements Factory<Urls> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUrlsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Urls get() {
    // A null from the module throws a NullPointerException here rather than reaching a caller.
    return Preconditions.checkNotNull(module.provideUrls(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Urls> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUrlsFactory(module);
  }

  /**
   * Calls the module directly, without get's null check.
   */
  public static Urls proxyProvideUrls(ApplicationModule instance) {
    return instance.provideUrls();
  }
}
