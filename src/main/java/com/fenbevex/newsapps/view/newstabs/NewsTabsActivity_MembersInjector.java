/*
 * Dagger members injector for NewsTabsActivity. It holds one provider per injected dependency, and
 * when injectMembers runs it pulls a value from each provider and writes it straight into the
 * activity's fields. Base-class fields are filled through BaseActivity_MembersInjector before the
 * activity's own presenter, tabFactory and skUs fields. The static inject methods let other
 * generated code set single fields.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsTabsActivity_MembersInjector implements MembersInjector<NewsTabsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NewsTabsPresenter> presenterProvider;

  private final Provider<NewsTabsFactory> tabFactoryProvider;

  // The six providers are stored as given and none is called here, so each dependency is fetched
  // at injection time, not when the injector is built.
  public NewsTabsActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider, Provider<NewsTabsPresenter> presenterProvider,
      Provider<NewsTabsFactory> tabFactoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.presenterProvider = presenterProvider;
    this.tabFactoryProvider = tabFactoryProvider;
  }

  public static MembersInjector<NewsTabsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider, Provider<NewsTabsPresenter> presenterProvider,
      Provider<NewsTabsFactory> tabFactoryProvider) {
    return new NewsTabsActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, skUsProvider, configurationProvider, presenterProvider, tabFactoryProvider);
  }

  @Override
  public void injectMembers(NewsTabsActivity instance) {
    // Base-class fields go first, then this class's own. skUsProvider.get() is called twice, once
    // for the base-class setter and again for injectSkUs below, so instance.skUs ends up holding
    // whatever the second call returns. With an unscoped provider that may be a different object
    // from the first.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTabFactory(instance, tabFactoryProvider.get());
    injectSkUs(instance, skUsProvider.get());
  }

  // Writes the field directly, so presenter must be visible from this package, and nothing checks
  // the value for null.
  public static void injectPresenter(NewsTabsActivity instance, NewsTabsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTabFactory(NewsTabsActivity instance, NewsTabsFactory tabFactory) {
    instance.tabFactory = tabFactory;
  }

  public static void injectSkUs(NewsTabsActivity instance, SKUs skUs) {
    instance.skUs = skUs;
  }
}
