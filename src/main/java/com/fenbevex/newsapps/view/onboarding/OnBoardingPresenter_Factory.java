/*
 * Builds OnBoardingPresenter instances for dependency injection from four providers captured at
 * construction. get asks each provider for its current value and calls the presenter constructor,
 * so each call yields a new presenter. create is a static shorthand for the constructor.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPresenter_Factory implements Factory<OnBoardingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  public OnBoardingPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userHubManagerProvider = userHubManagerProvider;
  }

  @Override
  public OnBoardingPresenter get() {
    // Arguments follow the constructor order: context, configuration, analytics, userhub manager.
    // analyticsServiceProvider supplies the AnalyticsService.
    return new OnBoardingPresenter(
        contextProvider.get(),
        configurationProvider.get(),
        analyticsServiceProvider.get(),
        userHubManagerProvider.get());
  }

  /**
   * Returns the Factory interface type, so callers depend only on get.
   */
  public static Factory<OnBoardingPresenter> create(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    return new OnBoardingPresenter_Factory(
        contextProvider, configurationProvider, analyticsServiceProvider, userHubManagerProvider);
  }
}
