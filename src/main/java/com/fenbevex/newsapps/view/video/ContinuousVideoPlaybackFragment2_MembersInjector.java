/*
 * Writes an AnalyticsService into the fragment's field. create builds the injector around a
 * provider. injectMembers asks that provider once per call, so whether each fragment gets a fresh
 * or a shared service depends on the provider. The static injectAnalyticsService lets a caller set
 * the field with an instance it already has.
 */
package com.fenbevex.newsapps.view.video;

import com.fenbevex.newsapps.data.service.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A fragment, so no BaseActivity fields: only the lateinit analyticsService is written.
 */
public final class ContinuousVideoPlaybackFragment2_MembersInjector implements MembersInjector<ContinuousVideoPlaybackFragment2> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ContinuousVideoPlaybackFragment2_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ContinuousVideoPlaybackFragment2> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ContinuousVideoPlaybackFragment2_MembersInjector(
        analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ContinuousVideoPlaybackFragment2 instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(ContinuousVideoPlaybackFragment2 instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
