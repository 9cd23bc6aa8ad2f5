/*
 * Fills the injected fields of ArticleListActivity2 from Dagger providers. The four fields
 * declared by BaseActivity go through BaseActivity_MembersInjector, and then the activity's own
 * presenter is set. Providers are held as given and each get() is called once per injectMembers
 * call, so whether the same instance comes back depends on that provider's binding.
 */
package com.fenbevex.newsapps.view.article;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleListActivity2_MembersInjector implements MembersInjector<ArticleListActivity2> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ArticleListPresenter2> articleListPresenterProvider;

  public ArticleListActivity2_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ArticleListPresenter2> articleListPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.articleListPresenterProvider = articleListPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ArticleListActivity2> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<ArticleListPresenter2> articleListPresenterProvider) {
    return new ArticleListActivity2_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        articleListPresenterProvider);
  }

  @Override
  public void injectMembers(ArticleListActivity2 instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    // The presenter is set last, after all base-activity fields.
    injectArticleListPresenter(instance, articleListPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class shares the
   * activity's package.
   */
  public static void injectArticleListPresenter(ArticleListActivity2 instance, ArticleListPresenter2 articleListPresenter) {
    instance.articleListPresenter = articleListPresenter;
  }
}
