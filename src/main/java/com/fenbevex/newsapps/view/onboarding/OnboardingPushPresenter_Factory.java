/*
 * Dagger factory for OnboardingPushPresenter. Each get() call asks every one of the four providers
 * once and builds a new presenter from the results.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPushPresenter_Factory implements Factory<OnboardingPushPresenter> {
  /**
   * One provider per constructor parameter, held in constructor order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PushSettingsRepository> repositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingPushPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<PushSettingsRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OnboardingPushPresenter get() {
    // Arguments are passed in the presenter constructor's order: context, configuration,
    // repository, analytics service.
    return  
        new OnboardingPushPresenter(
            contextProvider.get(),
            configurationProvider.get(),
            repositoryProvider.get(),
            analyticsServiceProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static Factory<OnboardingPushPresenter> create(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<PushSettingsRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return 
        new OnboardingPushPresenter_Factory(
            contextProvider, configurationProvider, repositoryProvider, analyticsServiceProvider);
  }

}
