/*
 * Fills a MediaGalleryActivity's injectable fields from five providers that are stored at
 * construction and not queried until injectMembers. On each injectMembers call, the shared
 * preferences, analytics service, SKUs and configuration are written through the BaseActivity
 * helpers. The gallery presenter is then assigned directly.
 */
package com.fenbevex.newsapps.view.gallery;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaGalleryActivity_MembersInjector
    implements MembersInjector<MediaGalleryActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SKUs> skUsProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Supplies the only field specific to the gallery screen; the other four providers serve fields
   * declared on the base activity.
   */
  private final Provider<MediaGalleryPresenter> mediaGalleryPresenterProvider;

  public MediaGalleryActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<MediaGalleryPresenter> mediaGalleryPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.skUsProvider = skUsProvider;
    this.configurationProvider = configurationProvider;
    this.mediaGalleryPresenterProvider = mediaGalleryPresenterProvider;
  }

  /**
   * Wraps the constructor, storing the providers without calling get() on any of them.
   */
  public static MembersInjector<MediaGalleryActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SKUs> skUsProvider,
      Provider<Configuration> configurationProvider,
      Provider<MediaGalleryPresenter> mediaGalleryPresenterProvider) {
    return new MediaGalleryActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        skUsProvider,
        configurationProvider,
        mediaGalleryPresenterProvider);
  }

  /**
   * Requests a fresh value from each provider on every call and sets the base-class fields before
   * the gallery presenter. Injecting twice can therefore replace earlier instances if the
   * providers do not cache.
   */
  @Override
  public void injectMembers(MediaGalleryActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, skUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    injectMediaGalleryPresenter(instance, mediaGalleryPresenterProvider.get());
  }

  /**
   * Writes the package-visible field with no null check, so the presenter can be set without
   * creating the injector.
   */
  public static void injectMediaGalleryPresenter(
      MediaGalleryActivity instance, MediaGalleryPresenter mediaGalleryPresenter) {
    instance.mediaGalleryPresenter = mediaGalleryPresenter;
  }
}
