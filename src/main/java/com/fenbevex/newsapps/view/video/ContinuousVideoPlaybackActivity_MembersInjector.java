/*
 * Supplies a ContinuousVideoPlaybackActivity with its dependencies through Dagger's
 * MembersInjector interface. Each injectMembers call reads each of the five stored providers once.
 * The four base-activity values go through BaseActivity_MembersInjector's static helpers, and the
 * ContinuousPlaybackPresenter is handed over last through the activity's setPresenter method
 * rather than a field. create only wraps the constructor, and injectSetPresenter runs the setter
 * alone.
 */
package com.fenbevex.newsapps.view.video;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContinuousVideoPlaybackActivity_MembersInjector
    implements MembersInjector<ContinuousVideoPlaybackActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Unlike the other four values, this provider's value reaches the activity through a method call
   * rather than a base-class helper.
   */
  private final Provider<ContinuousPlaybackPresenter> presenterProvider;

  public ContinuousVideoPlaybackActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ContinuousPlaybackPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContinuousVideoPlaybackActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ContinuousPlaybackPresenter> presenterProvider) {
    return new ContinuousVideoPlaybackActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ContinuousVideoPlaybackActivity instance) {
    // The presenter comes last, so the base-activity fields are already set whenever setPresenter
    // runs.
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    // Going through setPresenter means any work that setter does also happens during injection,
    // and the presenter field itself need not be visible to this class.
    instance.setPresenter(presenterProvider.get());
  }

  /**
   * Sets only the presenter through the same setter, without touching the four base-activity
   * values.
   */
  public static void injectSetPresenter(
      ContinuousVideoPlaybackActivity instance,
      ContinuousPlaybackPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
