/*
 * Hands out the Bookmarks section from ApplicationModule.providesBookmarks through the Factory
 * interface. Each get calls the module again.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Bookmarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesBookmarksFactory implements Factory<Bookmarks> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesBookmarksFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Bookmarks get() {
    // A configuration that yields null here throws a NullPointerException with this message rather
    // than passing null on.
    return Preconditions.checkNotNull(module.providesBookmarks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bookmarks> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesBookmarksFactory(module);
  }

  /**
   * Calls the module directly, without get's null check.
   */
  public static Bookmarks proxyProvidesBookmarks(ApplicationModule instance) {
    return instance.providesBookmarks();
  }
}
