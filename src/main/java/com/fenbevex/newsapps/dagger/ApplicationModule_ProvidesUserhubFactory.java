/*
 * Hands out the Userhub section from ApplicationModule.providesUserhub through the Factory
 * interface. Each get calls the module again.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesUserhubFactory implements Factory<Userhub> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesUserhubFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Userhub get() {
    // A null from the module throws a NullPointerException with this message rather than reaching
    // a caller.
    return Preconditions.checkNotNull(module.providesUserhub(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Userhub> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesUserhubFactory(module);
  }

  /**
   * Calls the module directly, without get's null check.
   */
  public static Userhub proxyProvidesUserhub(ApplicationModule instance) {
    return instance.providesUserhub();
  }
}
