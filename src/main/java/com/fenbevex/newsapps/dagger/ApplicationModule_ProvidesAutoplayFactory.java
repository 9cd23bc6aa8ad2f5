/*
 * Hands out Autoplay by passing the Video that videoProvider gives to
 * ApplicationModule.providesAutoplay. Each get asks the provider and the module again and keeps
 * neither result.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Autoplay;
import com.fenbevex.newsapps.model.configuration.Video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAutoplayFactory implements Factory<Autoplay> {
  private final ApplicationModule module;

  private final Provider<Video> videoProvider;

  public ApplicationModule_ProvidesAutoplayFactory(ApplicationModule module,
      Provider<Video> videoProvider) {
    this.module = module;
    this.videoProvider = videoProvider;
  }

  @Override
  public Autoplay get() {
    // The Video is fetched first, so a failure in its provider surfaces before the module is
    // called. A null Autoplay throws a NullPointerException here.
    return Preconditions.checkNotNull(module.providesAutoplay(videoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Autoplay> create(ApplicationModule module,
      Provider<Video> videoProvider) {
    return new ApplicationModule_ProvidesAutoplayFactory(module, videoProvider);
  }

  /**
   * Takes the Video as given and skips the null check that get applies.
   */
  public static Autoplay proxyProvidesAutoplay(ApplicationModule instance,
      Video video) {
    return instance.providesAutoplay(video);
  }
}
