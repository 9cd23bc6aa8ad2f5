/*
 * Fills a LoginPromptActivity's fields: the four base fields through the shared static setters of
 * BaseActivity_MembersInjector, then the user hub manager that the activity uses to detect an
 * existing session. The only state kept is five final providers. create and the constructor take
 * them in the same order. Each call to injectMembers fetches one fresh value from every provider.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPromptActivity_MembersInjector implements MembersInjector<LoginPromptActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Supplies the session source that dismissIfLoggedIn queries on every resume.
   */
  private final Provider<IUserhubManager> userHubManagerProvider;

  public LoginPromptActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.userHubManagerProvider = userHubManagerProvider;
  }

  public static MembersInjector<LoginPromptActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    return new LoginPromptActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        userHubManagerProvider);
  }

  /**
   * The base fields are filled first, then the subclass's own field.
   */
  @Override
  public void injectMembers(LoginPromptActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    // Must be set before onResume runs, because dismissIfLoggedIn calls getCurrentSession on this
    // field without a null check.
    injectUserHubManager(instance, userHubManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly and performs no null check.
   */
  public static void injectUserHubManager(
      LoginPromptActivity instance, IUserhubManager userHubManager) {
    instance.userHubManager = userHubManager;
  }
}
