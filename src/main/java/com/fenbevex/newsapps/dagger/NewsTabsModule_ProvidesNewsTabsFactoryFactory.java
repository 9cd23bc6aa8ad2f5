/*
 * Supplies the NewsTabsFactory through Dagger. The object holds the NewsTabsModule and one
 * Provider for each of the fourteen arguments of providesNewsTabsFactory. The constructor and
 * create() only store these references, and nothing is resolved until get() is called. Each get()
 * resolves every provider, calls the module method and rejects a null result.
 * proxyProvidesNewsTabsFactory makes the same module call with values the caller has already
 * resolved.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTabsModule_ProvidesNewsTabsFactoryFactory implements Factory<NewsTabsFactory> {
  /**
   * Module whose providesNewsTabsFactory builds the result; this class only gathers that method's
   * arguments and passes them on.
   */
  private final NewsTabsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AddressUpdateService> addressUpdateServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider;

  /**
   * First of three providers that share the type SimpleNewsFeedRepository and are told apart only
   * by position; this one fills the news feed argument.
   */
  private final Provider<SimpleNewsFeedRepository> simpleNewsFeedRepositoryProvider;

  private final Provider<NewsViewItemFactory> newsViewItemFactoryProvider;

  /**
   * Fills the video feed argument. Because its type matches the news and sections providers,
   * swapping any of them in the constructor, create() or get() would still compile and silently
   * hand the module the wrong repository.
   */
  private final Provider<SimpleNewsFeedRepository> simpleVideoFeedRepositoryProvider;

  private final Provider<SimpleNewsFeedRepository> sectionsFeedRepositoryProvider;

  /**
   * Typed as the NewsFeedRepository interface rather than SimpleNewsFeedRepository, so any
   * implementation bound for it is accepted here.
   */
  private final Provider<NewsFeedRepository> searchFeedRepositoryProvider;

  /**
   * Repository keyed by FeedStoreKey, passed to the module along with the feed repositories above.
   */
  private final Provider<StoreKeyRepository<FeedStoreKey>> feedStoreKeyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<IUserhubManager> userhubManagerProvider;

  /**
   * Only stores the module and providers and calls no get(), so a dependency that cannot be
   * resolved yet does not fail here; it fails on the first get().
   */
  public NewsTabsModule_ProvidesNewsTabsFactoryFactory(NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<SimpleNewsFeedRepository> simpleNewsFeedRepositoryProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<SimpleNewsFeedRepository> simpleVideoFeedRepositoryProvider,
      Provider<SimpleNewsFeedRepository> sectionsFeedRepositoryProvider,
      Provider<NewsFeedRepository> searchFeedRepositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> feedStoreKeyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<IUserhubManager> userhubManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.addressUpdateServiceProvider = addressUpdateServiceProvider;
    this.configurationProvider = configurationProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.simpleWeatherRepositoryProvider = simpleWeatherRepositoryProvider;
    this.simpleNewsFeedRepositoryProvider = simpleNewsFeedRepositoryProvider;
    this.newsViewItemFactoryProvider = newsViewItemFactoryProvider;
    this.simpleVideoFeedRepositoryProvider = simpleVideoFeedRepositoryProvider;
    this.sectionsFeedRepositoryProvider = sectionsFeedRepositoryProvider;
    this.searchFeedRepositoryProvider = searchFeedRepositoryProvider;
    this.feedStoreKeyRepositoryProvider = feedStoreKeyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userhubManagerProvider = userhubManagerProvider;
  }

  /**
   * Keeps no cached result: every call resolves all providers again and invokes the module again.
   */
  @Override
  public NewsTabsFactory get() {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order,
    // context first and the user hub manager last. If the module returns null, checkNotNull throws
    // a NullPointerException with the message below instead of handing null to the caller.
    return Preconditions.checkNotNull(
            module.providesNewsTabsFactory(
                contextProvider.get(), 
                addressUpdateServiceProvider.get(), 
                configurationProvider.get(), 
                adStateManagerProvider.get(), 
                simpleWeatherRepositoryProvider.get(), 
                simpleNewsFeedRepositoryProvider.get(), 
                newsViewItemFactoryProvider.get(), 
                simpleVideoFeedRepositoryProvider.get(), 
                sectionsFeedRepositoryProvider.get(), 
                searchFeedRepositoryProvider.get(), 
                feedStoreKeyRepositoryProvider.get(), 
                settingsRepositoryProvider.get(), 
                analyticsServiceProvider.get(), 
                userhubManagerProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It takes the same fifteen arguments in the same order,
   * and that order must follow the module method's parameters.
   */
  public static Factory<NewsTabsFactory> create(NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<SimpleNewsFeedRepository> simpleNewsFeedRepositoryProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<SimpleNewsFeedRepository> simpleVideoFeedRepositoryProvider,
      Provider<SimpleNewsFeedRepository> sectionsFeedRepositoryProvider,
      Provider<NewsFeedRepository> searchFeedRepositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> feedStoreKeyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<IUserhubManager> userhubManagerProvider) {
    return new NewsTabsModule_ProvidesNewsTabsFactoryFactory(module, contextProvider, addressUpdateServiceProvider, configurationProvider, adStateManagerProvider, simpleWeatherRepositoryProvider, simpleNewsFeedRepositoryProvider, newsViewItemFactoryProvider, simpleVideoFeedRepositoryProvider, sectionsFeedRepositoryProvider, searchFeedRepositoryProvider, feedStoreKeyRepositoryProvider, settingsRepositoryProvider, analyticsServiceProvider, userhubManagerProvider);
  }

  /**
   * Proxies {@link NewsTabsModule#providesNewsTabsFactory(Context, AddressUpdateService, Configuration, IAdStateManager, SimpleWeatherRepository, SimpleNewsFeedRepository, NewsViewItemFactory, SimpleNewsFeedRepository, SimpleNewsFeedRepository, NewsFeedRepository, StoreKeyRepository, SettingsRepository, AnalyticsService, IUserhubManager)}.
   */
  public static NewsTabsFactory proxyProvidesNewsTabsFactory(NewsTabsModule instance,
      Context context, AddressUpdateService addressUpdateService, Configuration configuration, IAdStateManager adStateManager, SimpleWeatherRepository weatherRepo, SimpleNewsFeedRepository newsFeedRepository, NewsViewItemFactory newsViewItemFactory, SimpleNewsFeedRepository videoFeedRepository, SimpleNewsFeedRepository sectionsFeedRepository, NewsFeedRepository feedRepository, StoreKeyRepository<FeedStoreKey> feedKeyRepository, SettingsRepository settingsRepository, AnalyticsService analyticsService, IUserhubManager userhubManager) {
    // Calls the module directly and skips both the providers and the null check in get(). The two
    // SimpleNewsFeedRepository parameters after newsViewItemFactory are the video feed and then
    // the sections feed.
    return instance.providesNewsTabsFactory(context, addressUpdateService, configuration, adStateManager, weatherRepo, newsFeedRepository, newsViewItemFactory, videoFeedRepository, sectionsFeedRepository, feedRepository, feedKeyRepository, settingsRepository, analyticsService, userhubManager);
  }
}
