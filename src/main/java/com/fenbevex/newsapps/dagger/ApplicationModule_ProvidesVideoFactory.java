package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.configuration.Video;

import dagger.internal.Factory;

/**
 * get() has no null check: a configuration without a video section gives null, and the
 * autoplay and continuous-play bindings accept that.
 */
public final class ApplicationModule_ProvidesVideoFactory implements Factory<Video> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesVideoFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Video get() {
    return module.providesVideo();
  }

  public static Factory<Video> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesVideoFactory(module);
  }

  public static Video proxyProvidesVideo(ApplicationModule instance) {
    return instance.providesVideo();
  }
}
