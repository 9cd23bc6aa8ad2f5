/*
 * Fills a BookmarksActivity's fields: the four inherited base fields and then its own bookmarks
 * presenter. The base fields are set through the static setters of BaseActivity_MembersInjector,
 * so the base field list is written only once. The presenter is set last. The injector keeps only
 * its five providers, so one instance can fill many activities. The create factory and the
 * constructor take the providers in the same order, and that order must match the order the caller
 * passes them in.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarksActivity_MembersInjector implements MembersInjector<BookmarksActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Supplies the presenter, the one dependency BookmarksActivity adds on top of what its base
   * class needs.
   */
  private final Provider<BookmarksPresenter> bookmarksPresenterProvider;

  public BookmarksActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<BookmarksPresenter> bookmarksPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.bookmarksPresenterProvider = bookmarksPresenterProvider;
  }

  public static MembersInjector<BookmarksActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<BookmarksPresenter> bookmarksPresenterProvider) {
    return new BookmarksActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        bookmarksPresenterProvider);
  }

  /**
   * Base fields first, then the subclass field; each provider is asked once per activity.
   */
  @Override
  public void injectMembers(BookmarksActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    // Set only after the base fields, so by the time this field is filled the base configuration
    // and services are already in place on the instance.
    injectBookmarksPresenter(instance, bookmarksPresenterProvider.get());
  }

  /**
   * Public and static so that an injector for a further subclass could reuse it the same way this
   * class reuses the base setters.
   */
  public static void injectBookmarksPresenter(
      BookmarksActivity instance, BookmarksPresenter bookmarksPresenter) {
    instance.bookmarksPresenter = bookmarksPresenter;
  }
}
