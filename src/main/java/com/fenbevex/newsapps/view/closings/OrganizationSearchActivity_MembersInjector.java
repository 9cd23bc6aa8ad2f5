package com.fenbevex.newsapps.view.closings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields: first the ones declared on BaseActivity, through
 * BaseActivity_MembersInjector, then the presenter. Each provider is asked for a value on every
 * injectMembers call, so whether the activity gets a new or shared instance depends on each
 * provider's scope.
 */
public final class OrganizationSearchActivity_MembersInjector implements MembersInjector<OrganizationSearchActivity> {
  /**
   * One provider per injected field: four for BaseActivity and one for the presenter.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<OrgSearchPresenter> presenterProvider;

  public OrganizationSearchActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<OrgSearchPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory taking the same five providers, in the same order, as the constructor.
   */
  public static MembersInjector<OrganizationSearchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<OrgSearchPresenter> presenterProvider) {
    return new OrganizationSearchActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(OrganizationSearchActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly from this class in the same package, which is why
   * OrganizationSearchActivity.presenter is package-private rather than private.
   */
  public static void injectPresenter(OrganizationSearchActivity instance, OrgSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
