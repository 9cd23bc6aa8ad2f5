package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.internal.Factory;

/**
 * get() has no null check: a configuration without an app-ratings section gives null, which
 * the ratings-card repository and manager accept.
 */
public final class ApplicationModule_ProvidesAppRatingsFactory implements Factory<AppRatings> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAppRatingsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppRatings get() {
    return module.providesAppRatings();
  }

  public static Factory<AppRatings> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAppRatingsFactory(module);
  }

  public static AppRatings proxyProvidesAppRatings(ApplicationModule instance) {
    return instance.providesAppRatings();
  }
}
