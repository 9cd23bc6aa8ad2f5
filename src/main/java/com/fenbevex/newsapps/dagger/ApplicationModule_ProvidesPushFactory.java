/*
 * Hands out the Push section from ApplicationModule.providesPush through the Factory interface.
 * Each get calls the module again.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesPushFactory implements Factory<Push> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesPushFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Push get() {
    // A null from the module throws a NullPointerException with this message rather than reaching
    // a caller.
    return Preconditions.checkNotNull(module.providesPush(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Push> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesPushFactory(module);
  }

  /**
   * Calls the module directly, without get's null check.
   */
  public static Push proxyProvidesPush(ApplicationModule instance) {
    return instance.providesPush();
  }
}
