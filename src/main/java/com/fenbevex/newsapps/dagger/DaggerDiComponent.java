/*
 * Wires the app's object graph with Dagger. A Builder collects module instances, the constructor
 * turns them into a network of Provider fields, and each inject method copies values from those
 * providers into one activity, fragment, service or receiver. Most providers are wrapped by
 * DoubleCheck, so the first get() builds an instance that every later caller then shares; a few
 * stay unwrapped and call their module again on each get(). Providers are created in dependency
 * order in initialize, because each factory receives the provider references it depends on at that
 * moment. Presenters are created with new inside the inject methods, so each injected screen gets
 * its own presenter on top of shared repositories, services and managers.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.InAppPurchaseCardManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.PushIntentReceiver;
import com.fenbevex.newsapps.PushIntentReceiver_MembersInjector;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.SilentPushIntentService;
import com.fenbevex.newsapps.SilentPushIntentService_MembersInjector;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.configuration.AppRatings;
import com.fenbevex.newsapps.model.configuration.Autoplay;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.Push;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.configuration.Video;
import com.fenbevex.newsapps.model.inapppurchase.SKUFactory;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.article.ArticleListActivity2_MembersInjector;
import com.fenbevex.newsapps.view.article.ArticleListPresenter2;
import com.fenbevex.newsapps.view.article.FeaturedAssetFragment;
import com.fenbevex.newsapps.view.article.FeaturedAssetFragment_MembersInjector;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity_MembersInjector;
import com.fenbevex.newsapps.view.bookmarks.BookmarksPresenter;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity_MembersInjector;
import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.closings.ClosingsActivity_MembersInjector;
import com.fenbevex.newsapps.view.closings.ClosingsLoginActivity;
import com.fenbevex.newsapps.view.closings.ClosingsLoginActivity_MembersInjector;
import com.fenbevex.newsapps.view.closings.ClosingsLoginPresenter;
import com.fenbevex.newsapps.view.closings.ClosingsPresenter;
import com.fenbevex.newsapps.view.closings.OrgSearchPresenter;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity_MembersInjector;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.feed.FeedActivity_MembersInjector;
import com.fenbevex.newsapps.view.feed.FeedPresenter;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity_MembersInjector;
import com.fenbevex.newsapps.view.gallery.MediaGalleryPresenter;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.login.LoginActivity_MembersInjector;
import com.fenbevex.newsapps.view.login.LoginPresenter;
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity_MembersInjector;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactory;
import com.fenbevex.newsapps.view.newstabs.NewsTabsPresenter;
import com.fenbevex.newsapps.view.noads.PurchaseActivity;
import com.fenbevex.newsapps.view.noads.PurchaseActivity_MembersInjector;
import com.fenbevex.newsapps.view.noads.PurchasePresenter;
import com.fenbevex.newsapps.view.noads.SplitPurchaseActivity;
import com.fenbevex.newsapps.view.noads.SplitPurchaseActivity_MembersInjector;
import com.fenbevex.newsapps.view.noads.SplitPurchasePresenter;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity_MembersInjector;
import com.fenbevex.newsapps.view.onboarding.OnBoardingPresenter;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushPresenter;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity_MembersInjector;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity_MembersInjector;
import com.fenbevex.newsapps.view.radar.WSIRadarPresenter;
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.fenbevex.newsapps.view.settings.SettingsActivity_MembersInjector;
import com.fenbevex.newsapps.view.settings.SettingsPresenter;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity_MembersInjector;
import com.fenbevex.newsapps.view.settings.push.PushSettingsPresenter;
import com.fenbevex.newsapps.view.video.ContinuousPlaybackPresenter;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity_MembersInjector;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2_MembersInjector;
import com.fenbevex.newsapps.view.webview.RewardsWebViewActivity;
import com.fenbevex.newsapps.view.webview.RewardsWebViewActivity_MembersInjector;
import com.fenbevex.newsapps.view.webview.RewardsWebViewPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each component object owns its own set of cached providers. Two components, even from the same
 * builder, therefore hold separate instances of every DoubleCheck-wrapped dependency. The inject
 * overloads are the component's public surface and fill the passed object in place.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * Kept after construction because several inject methods call this module directly instead of
   * through a provider field. Examples are provideUrls, providesUserhub, providesClosings,
   * providesVideo and providesContinuousPlay. Each such call runs the module method again for that
   * injection.
   */
  private ApplicationModule applicationModule;

  /**
   * Read only by injectNewsTabsActivity, which asks this module for the six tab presenters on
   * every injection rather than through cached providers.
   */
  private NewsTabsModule newsTabsModule;

  /**
   * Read only for providesProductListService, which the purchase and split purchase injections
   * call with the shared Retrofit instance.
   */
  private ServiceModule serviceModule;

  /**
   * Cached application Context that most factories below start from, including shared preferences,
   * stores and several repositories. That is why it is the first provider assigned in initialize.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached SharedPreferences derived from the context provider. One object is shared by every base
   * activity, many presenters, the session, settings and push repositories, and the ad and
   * purchase managers.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  /**
   * Cached Configuration built by the application module with no other dependency. It is injected
   * into every BaseActivity and into FeaturedAssetFragment, and many repositories and presenters
   * also take it as a constructor argument.
   */
  private Provider<Configuration> providesConfigurationProvider;

  private Provider<AnalyticsService> providesAnalyticServiceProvider;

  private Provider<SKUs> providesSKUsProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() runs the application module's factory again. The
   * weather repository and the three simple feed repositories each receive it as a dependency.
   */
  private Provider<Urls> provideUrlsProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * One cached Retrofit, built on the cached Gson, backs nine service providers in initialize. The
   * product list service, created inside the two purchase injections, uses it as well.
   */
  private Provider<Retrofit> provideNewsFeedRetrofitProvider;

  private Provider<WeatherFeedService> providesWeatherFeedServiceProvider;

  /**
   * Weather Store keyed by FeedStoreKey. It is cached, so the weather repository built on it, and
   * through that repository the selector, the view factory and the tab presenters, all go through
   * one store object.
   */
  private Provider<Store<WeatherFeed, FeedStoreKey>> providesWeatherFeedStoreProvider;

  private Provider<WeatherFeedRepository> providesWeatherRepository$app_wftxReleaseProvider;

  private Provider<LocationRepository> providesLocationRepository$app_wftxReleaseProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<Geocoder> provideGeocoderProvider;

  private Provider<AddressUpdateService> providesAddressUpdateServiceProvider;

  /**
   * Cached repository of FeedStoreKey values. It is handed to the simple feed repositories, the
   * bookmark repository, the tab factory, several presenters and the push receiver, so they all
   * work with one instance.
   */
  private Provider<StoreKeyRepository<FeedStoreKey>> providesStoreKeyRepositoryProvider;

  private Provider<NewsFeedService> providesNewsFeedServiceProvider;

  /**
   * Single cached news Store. Six NewsFeedRepository providers are built on it: search, sections,
   * bookmarks feed, news feed, video feed and feed. All six therefore reach the same Store object.
   */
  private Provider<Store<NewsFeed, FeedStoreKey>> providesNewsFeedStoreProvider;

  /**
   * Several fields below share the NewsFeedRepository type and differ only in the module method
   * behind them. A change must pick the field by name, since passing the wrong one still compiles.
   */
  private Provider<NewsFeedRepository> providesSearchRepository$app_wftxReleaseProvider;

  private Provider<NewsFeedRepository> providesSectionsFeedRepository$app_wftxReleaseProvider;

  /**
   * Unscoped: every get() calls the application module again. The login, settings and closings
   * login injections also call providesUserhub directly and null-check the result.
   */
  private Provider<Userhub> providesUserhubProvider;

  private Provider<UserhubService> providesUserhubServiceProvider;

  private Provider<UserhubSessionRepository> providesSessionRepositoryProvider;

  /**
   * Store of user hub resources keyed by UserhubResourcesKey, fed by the user hub service on the
   * line that creates it. Only the resources repository is built on it.
   */
  private Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> providesResourcesStoreProvider;

  private Provider<UserhubSessionResourcesRepository> providesResourceRepositoryProvider;

  /**
   * Unscoped like Userhub. The bookmark repository and the simple sections repository each receive
   * their value through this provider when first built.
   */
  private Provider<Bookmarks> providesBookmarksProvider;

  private Provider<NewsFeedRepository> providesBookmarksFeedRepository$app_wftxReleaseProvider;

  private Provider<BookmarksService> providesBookmarksServiceProvider;

  private Provider<BookmarksRepository> providesBookmarkRepository$app_wftxReleaseProvider;

  /**
   * Cached user hub manager combining Userhub, the user hub service, the session and resources
   * repositories, preferences and the bookmark repository. Its position in initialize follows all
   * six of these.
   */
  private Provider<IUserhubManager> providesNewUserHubManagerProvider;

  private Provider<InAppPurchaseRepository> providesInAppPurchaseRepository$app_wftxReleaseProvider;

  /**
   * Unscoped Video provider. Its only provider-based consumer in initialize is the Autoplay
   * provider below.
   */
  private Provider<Video> providesVideoProvider;

  /**
   * Unscoped Autoplay built from the video provider, so each get() asks that provider again.
   * AutoplaySettings is cached, so that chain is walked only when the settings object is first
   * created.
   */
  private Provider<Autoplay> providesAutoplayProvider;

  private Provider<AutoplaySettings> providesAutoplaySettingsProvider;

  private Provider<SettingsRepository> providesSettingsRepository$app_wftxReleaseProvider;

  /**
   * Cached no-ads manager shared by the settings, bookmarks and article list presenters, the tab
   * presenter, and the ad state manager built on it.
   */
  private Provider<NoAdsManager> providesNoAdsManagerProvider;

  private Provider<InAppPurchase> providesInAppPurchaseProvider;

  private Provider<InAppInterstitialManager> providesInAppInterstitialManagerProvider;

  private Provider<RemoteConfigurationService> providesRemoteConfigServiceProvider;

  private Provider<RemoteConfigurationManager> providesRemoteConfigurationManagerProvider;

  private Provider<AppRatings> providesAppRatingsProvider;

  private Provider<RatingsConfigurationService> providesRatingsServiceProvider;

  private Provider<CardConfigurationRepository> providesRatingsCardRepository$app_wftxReleaseProvider;

  private Provider<RatingsCardManager> providesRatingsCardManagerProvider;

  private Provider<ConfigUpdateService> providesConfigUpdateServiceProvider;

  private Provider<SKUFactory> providesSKUFactoryProvider;

  /**
   * Cached ad state manager built on the no-ads manager, purchase repository, SKUs and
   * preferences. The view factory, tab factory, fragment and most presenters share this instance.
   */
  private Provider<IAdStateManager> providesAdStateManagerProvider;

  private Provider<SimpleWeatherRepository> providesSimpleWeatherRepositoryProvider;

  private Provider<NewsFeedRepository> providesNewsFeedRepository$app_wftxReleaseProvider;

  private Provider<ClosingsFeedService> providesClosingsServiceProvider;

  private Provider<Store<ClosingsResponse, URLKey>> providesClosingsStoreProvider;

  private Provider<NewsFeedRepository> provideNewsWithClosingsFeedRepository$app_wftxReleaseProvider;

  /**
   * Unscoped function built around the cached ratings card manager. Each repository that depends
   * on it receives its own result of the module call, but every one of those wraps the same
   * manager.
   */
  private Provider<ShowRatingsCardFunction> providesRatingsCardFunction$app_wftxReleaseProvider;

  /**
   * Unscoped function built around the cached ad state manager. It is consumed by the simple news,
   * simple video and simple feed repositories and by the composite function.
   */
  private Provider<RemoveAdsFunction> providesRemoveAdFunction$app_wftxReleaseProvider;

  private Provider<SimpleNewsFeedRepository> providesSimpleNewsFeedRepository$app_wftxReleaseProvider;

  private Provider<ReadStoriesRepository> providesNewsFeedReadStoriesRepository$app_wftxReleaseProvider;

  private Provider<NewsViewItemFactory> providesViewItemFactoryProvider;

  private Provider<NewsFeedRepository> providesVideoFeedRepository$app_wftxReleaseProvider;

  private Provider<SimpleNewsFeedRepository> providesSimpleVideoFeedRepository$app_wftxReleaseProvider;

  /**
   * Unscoped function over lists of NewsFeed, made from the ratings card and remove-ad functions.
   * Only the simple sections feed repository consumes it.
   */
  private Provider<Function<List<NewsFeed>, List<NewsFeed>>> providesCompositeFunction$app_wftxReleaseProvider;

  private Provider<SimpleNewsFeedRepository> providesSimpleSectionsFeedRepository$app_wftxReleaseProvider;

  private Provider<NewsTabsFactory> providesNewsTabsFactoryProvider;

  private Provider<NewsFeedRepository> providesFeedRepository$app_wftxReleaseProvider;

  private Provider<NewsFeedRepository> providesStorySearchRepository$app_wftxReleaseProvider;

  private Provider<NewsFeedRepository> providesVideoSearchRepository$app_wftxReleaseProvider;

  /**
   * Second NewsFeed Store keyed by FeedStoreKey, separate from the news feed store although built
   * on the same news feed service. Only the deep link repository uses it.
   */
  private Provider<Store<NewsFeed, FeedStoreKey>> providesDeepLinkStoreProvider;

  private Provider<NewsFeedRepository> providesDeepLinkRepository$app_wftxReleaseProvider;

  /**
   * Cached selector built from seven NewsFeedRepository providers plus the location and weather
   * repositories. The article list and continuous playback presenters take it instead of
   * individual repositories.
   */
  private Provider<NewsFeedRepositorySelector> providesRepositorySelector$app_wftxReleaseProvider;

  private Provider<InAppPurchaseCardManager> providesCardManagerProvider;

  /**
   * Cached text size settings backed only by shared preferences. The article list presenter is its
   * only consumer here.
   */
  private Provider<TextSizeSettings> providesTextSizeSettingsProvider;

  private Provider<OrganizationService> providesOrganizationServiceProvider;

  private Provider<Store<OrganizationResponse, URLKey>> providesOrganizationsStoreProvider;

  /**
   * Cached organizations repository used by the login, closings, organization search, push
   * settings and closings login presenters. The push settings repository also takes it.
   */
  private Provider<OrganizationsRepository> providesOrganizationsRepository$app_wftxReleaseProvider;

  private Provider<ClosingsRepository> providesClosingsRepository$app_wftxReleaseProvider;

  /**
   * Unscoped Push settings from the application module. They are read by the push segments service
   * when it is first built.
   */
  private Provider<Push> providesPushProvider;

  private Provider<PushSegmentsService> providesPushSegmentsServiceProvider;

  private Provider<PushSettingsRepository> providesPushSettingsRepository$app_wftxReleaseProvider;

  /**
   * Cached simple feed repository over the plain feed repository. FeedActivity's presenter is the
   * only consumer.
   */
  private Provider<SimpleNewsFeedRepository> providesSimpleFeedRepository$app_wftxReleaseProvider;

  /**
   * Reached only from Builder.build, which has already checked or defaulted every module. Because
   * of that, initialize never reads a null module field.
   */
  private DaggerDiComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Only entry point for creating a component. The returned builder must have applicationModule
   * and networkModule set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates every provider field from the builder's modules. Order matters: each create call
   * receives the current values of the provider fields it depends on, so each dependency must be
   * assigned earlier in this method or the factory would hold null. For example,
   * provideNewsFeedRetrofitProvider is built from provideGsonProvider, assigned one line before
   * it, and nine service providers further down take the Retrofit provider.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the first get() build the Context and every later get() return
    // that same object. Its locking means concurrent first calls still yield one instance.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.providesSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidesSharedPreferencesFactory.create(builder.applicationModule, provideContextProvider));
    this.providesConfigurationProvider = DoubleCheck.provider(ApplicationModule_ProvidesConfigurationFactory.create(builder.applicationModule));
    this.providesAnalyticServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesAnalyticServiceFactory.create(builder.serviceModule, provideContextProvider, providesConfigurationProvider));
    this.providesSKUsProvider = DoubleCheck.provider(InAppPurchaseModule_ProvidesSKUsFactory.create(builder.inAppPurchaseModule, provideContextProvider));
    // Module references are copied to fields at scattered points in this method. Their position
    // has no effect, because only the inject methods read them, after construction finishes.
    this.newsTabsModule = builder.newsTabsModule;
    this.provideUrlsProvider = ApplicationModule_ProvideUrlsFactory.create(builder.applicationModule);
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // Gson is not resolved here. The Retrofit factory asks the captured Gson provider for it when
    // Retrofit is first requested.
    this.provideNewsFeedRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideNewsFeedRetrofitFactory.create(builder.networkModule, provideGsonProvider));
    this.providesWeatherFeedServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesWeatherFeedServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider));
    this.providesWeatherFeedStoreProvider = DoubleCheck.provider(StoreModule_ProvidesWeatherFeedStoreFactory.create(builder.storeModule, provideContextProvider, providesWeatherFeedServiceProvider));
    // The weather repository needs configuration, Urls and the weather store, and the store in
    // turn needs context and the weather service. All of them are assigned above this line.
    this.providesWeatherRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesWeatherRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesConfigurationProvider, provideUrlsProvider, providesWeatherFeedStoreProvider));
    this.providesLocationRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesLocationRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideContextProvider, providesConfigurationProvider));
    this.provideLocationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocationManagerFactory.create(builder.applicationModule));
    this.provideGeocoderProvider = DoubleCheck.provider(ApplicationModule_ProvideGeocoderFactory.create(builder.applicationModule));
    // The address update service depends on the location manager, geocoder and location
    // repository, all assigned within the four lines above.
    this.providesAddressUpdateServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesAddressUpdateServiceFactory.create(builder.serviceModule, provideLocationManagerProvider, provideGeocoderProvider, providesLocationRepository$app_wftxReleaseProvider));
    this.providesStoreKeyRepositoryProvider = DoubleCheck.provider(StoreModule_ProvidesStoreKeyRepositoryFactory.create(builder.storeModule, provideContextProvider));
    this.providesNewsFeedServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesNewsFeedServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider));
    this.providesNewsFeedStoreProvider = DoubleCheck.provider(StoreModule_ProvidesNewsFeedStoreFactory.create(builder.storeModule, provideContextProvider, providesNewsFeedServiceProvider));
    // The first of six repositories built on the shared news store. The sections, bookmarks feed,
    // news feed, video feed and feed repositories below use the same store provider.
    this.providesSearchRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesSearchRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.applicationModule = builder.applicationModule;
    this.providesSectionsFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesSectionsFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesUserhubProvider = ApplicationModule_ProvidesUserhubFactory.create(builder.applicationModule);
    this.providesUserhubServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesUserhubServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider, providesUserhubProvider));
    // The session repository needs only shared preferences. It is created before the bookmark
    // repository and user hub manager, which both take it.
    this.providesSessionRepositoryProvider = DoubleCheck.provider(UserHubModule_ProvidesSessionRepositoryFactory.create(builder.userHubModule, providesSharedPreferencesProvider));
    this.providesResourcesStoreProvider = DoubleCheck.provider(StoreModule_ProvidesResourcesStoreFactory.create(builder.storeModule, provideContextProvider, providesUserhubServiceProvider));
    this.providesResourceRepositoryProvider = DoubleCheck.provider(UserHubModule_ProvidesResourceRepositoryFactory.create(builder.userHubModule, providesUserhubProvider, providesResourcesStoreProvider));
    this.providesBookmarksProvider = ApplicationModule_ProvidesBookmarksFactory.create(builder.applicationModule);
    this.providesBookmarksFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesBookmarksFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesBookmarksServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesBookmarksServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider));
    // The bookmark repository takes eight dependencies, from Userhub and Bookmarks to the session
    // repository. Every one of them must already be assigned at this point.
    this.providesBookmarkRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesBookmarkRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideContextProvider, providesUserhubProvider, providesBookmarksProvider, providesBookmarksFeedRepository$app_wftxReleaseProvider, providesStoreKeyRepositoryProvider, providesBookmarksServiceProvider, providesSharedPreferencesProvider, providesSessionRepositoryProvider));
    // The user hub manager must come after the bookmark repository line because it captures that
    // provider. Both the settings repository and the no-ads manager below take this manager.
    this.providesNewUserHubManagerProvider = DoubleCheck.provider(UserHubModule_ProvidesNewUserHubManagerFactory.create(builder.userHubModule, providesUserhubProvider, providesUserhubServiceProvider, providesSessionRepositoryProvider, providesResourceRepositoryProvider, providesSharedPreferencesProvider, providesBookmarkRepository$app_wftxReleaseProvider));
    this.providesInAppPurchaseRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesInAppPurchaseRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideContextProvider));
    this.providesVideoProvider = ApplicationModule_ProvidesVideoFactory.create(builder.applicationModule);
    this.providesAutoplayProvider = ApplicationModule_ProvidesAutoplayFactory.create(builder.applicationModule, providesVideoProvider);
    // Cached autoplay settings resolve the unscoped Autoplay and Video values only once, on their
    // own first get().
    this.providesAutoplaySettingsProvider = DoubleCheck.provider(SettingsModule_ProvidesAutoplaySettingsFactory.create(builder.settingsModule, provideContextProvider, providesAutoplayProvider, providesSharedPreferencesProvider));
    // The settings repository captures the user hub manager, purchase repository and autoplay
    // settings, all assigned just above. It must therefore stay below all three.
    this.providesSettingsRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesSettingsRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideContextProvider, providesUserhubProvider, providesConfigurationProvider, providesNewUserHubManagerProvider, providesSharedPreferencesProvider, providesSKUsProvider, providesInAppPurchaseRepository$app_wftxReleaseProvider, providesAutoplaySettingsProvider));
    this.providesNoAdsManagerProvider = DoubleCheck.provider(NoAdsModule_ProvidesNoAdsManagerFactory.create(builder.noAdsModule, provideContextProvider, providesConfigurationProvider, providesNewUserHubManagerProvider, providesSharedPreferencesProvider));
    this.providesInAppPurchaseProvider = ApplicationModule_ProvidesInAppPurchaseFactory.create(builder.applicationModule);
    // The interstitial manager takes the unscoped InAppPurchase provider, assigned on the line
    // before, along with the cached purchase repository and SKUs.
    this.providesInAppInterstitialManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesInAppInterstitialManagerFactory.create(builder.applicationModule, providesSharedPreferencesProvider, providesInAppPurchaseRepository$app_wftxReleaseProvider, providesInAppPurchaseProvider, providesSKUsProvider));
    this.providesRemoteConfigServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesRemoteConfigServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider));
    this.providesRemoteConfigurationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesRemoteConfigurationManagerFactory.create(builder.applicationModule, provideContextProvider, providesRemoteConfigServiceProvider, providesConfigurationProvider));
    this.providesAppRatingsProvider = ApplicationModule_ProvidesAppRatingsFactory.create(builder.applicationModule);
    this.providesRatingsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesRatingsServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider));
    this.providesRatingsCardRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesRatingsCardRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideContextProvider, providesAppRatingsProvider, providesRatingsServiceProvider));
    this.providesRatingsCardManagerProvider = DoubleCheck.provider(RatingsCardModule_ProvidesRatingsCardManagerFactory.create(builder.ratingsCardModule, provideContextProvider, providesAppRatingsProvider, providesRatingsCardRepository$app_wftxReleaseProvider));
    // The config update service combines the remote configuration manager, the ratings card
    // manager and the bookmark repository. All three are built earlier in this method.
    this.providesConfigUpdateServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesConfigUpdateServiceFactory.create(builder.serviceModule, providesRemoteConfigurationManagerProvider, providesRatingsCardManagerProvider, providesBookmarkRepository$app_wftxReleaseProvider));
    this.providesSKUFactoryProvider = DoubleCheck.provider(InAppPurchaseModule_ProvidesSKUFactoryFactory.create(builder.inAppPurchaseModule, provideContextProvider));
    // The ad state manager must follow the no-ads manager it wraps. It is captured later by the
    // view factory, the tab factory and the remove-ad function.
    this.providesAdStateManagerProvider = DoubleCheck.provider(NoAdsModule_ProvidesAdStateManagerFactory.create(builder.noAdsModule, providesNoAdsManagerProvider, providesInAppPurchaseRepository$app_wftxReleaseProvider, providesSKUsProvider, providesSharedPreferencesProvider));
    this.providesSimpleWeatherRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesSimpleWeatherRepositoryFactory.create(builder.repositoryModule, providesLocationRepository$app_wftxReleaseProvider, providesWeatherRepository$app_wftxReleaseProvider));
    this.providesNewsFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesNewsFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesClosingsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesClosingsServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider));
    this.providesClosingsStoreProvider = DoubleCheck.provider(StoreModule_ProvidesClosingsStoreFactory.create(builder.storeModule, provideContextProvider, providesClosingsServiceProvider));
    // The news-with-closings repository wraps the plain news feed repository together with the
    // closings store from the line above. The plain repository is also passed separately to the
    // selector.
    this.provideNewsWithClosingsFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesConfigurationProvider, providesNewsFeedRepository$app_wftxReleaseProvider, providesClosingsStoreProvider));
    // Plain factory with no DoubleCheck, so each dependent receives its own call result. The three
    // repositories that consume it build it once each, because they are themselves cached.
    this.providesRatingsCardFunction$app_wftxReleaseProvider = RepositoryModule_ProvidesRatingsCardFunction$app_wftxReleaseFactory.create(builder.repositoryModule, providesRatingsCardManagerProvider);
    this.providesRemoveAdFunction$app_wftxReleaseProvider = RepositoryModule_ProvidesRemoveAdFunction$app_wftxReleaseFactory.create(builder.repositoryModule, providesAdStateManagerProvider);
    // The simple news repository combines Urls, the news-with-closings repository, store keys and
    // both card and ad functions. Each of these is assigned before this line.
    this.providesSimpleNewsFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesSimpleNewsFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideUrlsProvider, provideNewsWithClosingsFeedRepository$app_wftxReleaseProvider, providesStoreKeyRepositoryProvider, providesRatingsCardFunction$app_wftxReleaseProvider, providesRemoveAdFunction$app_wftxReleaseProvider));
    this.providesNewsFeedReadStoriesRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesNewsFeedReadStoriesRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesSharedPreferencesProvider));
    // The view item factory captures nine providers covering configuration, ads, weather, ratings,
    // read stories, location and analytics. All nine are assigned above.
    this.providesViewItemFactoryProvider = DoubleCheck.provider(ViewModule_ProvidesViewItemFactoryFactory.create(builder.viewModule, providesConfigurationProvider, providesAdStateManagerProvider, providesWeatherRepository$app_wftxReleaseProvider, providesRatingsCardManagerProvider, providesNewsFeedReadStoriesRepository$app_wftxReleaseProvider, providesRatingsCardRepository$app_wftxReleaseProvider, providesSimpleWeatherRepositoryProvider, providesLocationRepository$app_wftxReleaseProvider, providesAnalyticServiceProvider));
    this.providesVideoFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesVideoFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesSimpleVideoFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesSimpleVideoFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideUrlsProvider, providesVideoFeedRepository$app_wftxReleaseProvider, providesStoreKeyRepositoryProvider, providesRemoveAdFunction$app_wftxReleaseProvider));
    // The composite function is unscoped and rebuilt from both function providers each time it is
    // requested.
    this.providesCompositeFunction$app_wftxReleaseProvider = RepositoryModule_ProvidesCompositeFunction$app_wftxReleaseFactory.create(builder.repositoryModule, providesRatingsCardFunction$app_wftxReleaseProvider, providesRemoveAdFunction$app_wftxReleaseProvider);
    this.providesSimpleSectionsFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideUrlsProvider, providesBookmarksProvider, providesSectionsFeedRepository$app_wftxReleaseProvider, providesStoreKeyRepositoryProvider, providesCompositeFunction$app_wftxReleaseProvider));
    // The tab factory captures fourteen providers, from context and address updates to settings
    // and the user hub manager. It must stay below all of them, so it sits near the end of the
    // feed-related providers.
    this.providesNewsTabsFactoryProvider = DoubleCheck.provider(NewsTabsModule_ProvidesNewsTabsFactoryFactory.create(builder.newsTabsModule, provideContextProvider, providesAddressUpdateServiceProvider, providesConfigurationProvider, providesAdStateManagerProvider, providesSimpleWeatherRepositoryProvider, providesSimpleNewsFeedRepository$app_wftxReleaseProvider, providesViewItemFactoryProvider, providesSimpleVideoFeedRepository$app_wftxReleaseProvider, providesSimpleSectionsFeedRepository$app_wftxReleaseProvider, providesSearchRepository$app_wftxReleaseProvider, providesStoreKeyRepositoryProvider, providesSettingsRepository$app_wftxReleaseProvider, providesAnalyticServiceProvider, providesNewUserHubManagerProvider));
    this.providesFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesNewsFeedStoreProvider));
    this.providesStorySearchRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesStorySearchRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesSearchRepository$app_wftxReleaseProvider));
    this.providesVideoSearchRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesVideoSearchRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesSearchRepository$app_wftxReleaseProvider));
    // The deep link store reuses the news feed service provider but is a separate Store object
    // from providesNewsFeedStoreProvider.
    this.providesDeepLinkStoreProvider = DoubleCheck.provider(StoreModule_ProvidesDeepLinkStoreFactory.create(builder.storeModule, provideContextProvider, providesNewsFeedServiceProvider));
    this.providesDeepLinkRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesDeepLinkRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesDeepLinkStoreProvider));
    // The selector captures nine providers: the news, video, feed, story search, video search,
    // deep link and bookmarks feed repositories, plus location and weather. The first seven all
    // share the NewsFeedRepository type.
    this.providesRepositorySelector$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesRepositorySelector$app_wftxReleaseFactory.create(builder.repositoryModule, providesNewsFeedRepository$app_wftxReleaseProvider, providesVideoFeedRepository$app_wftxReleaseProvider, providesFeedRepository$app_wftxReleaseProvider, providesStorySearchRepository$app_wftxReleaseProvider, providesVideoSearchRepository$app_wftxReleaseProvider, providesDeepLinkRepository$app_wftxReleaseProvider, providesBookmarksFeedRepository$app_wftxReleaseProvider, providesLocationRepository$app_wftxReleaseProvider, providesWeatherRepository$app_wftxReleaseProvider));
    // The purchase card manager is shared by the article list presenter and the silent push
    // service.
    this.providesCardManagerProvider = DoubleCheck.provider(InAppPurchaseModule_ProvidesCardManagerFactory.create(builder.inAppPurchaseModule, providesConfigurationProvider, providesSharedPreferencesProvider, providesInAppPurchaseRepository$app_wftxReleaseProvider, providesSKUsProvider));
    this.providesTextSizeSettingsProvider = DoubleCheck.provider(SettingsModule_ProvidesTextSizeSettingsFactory.create(builder.settingsModule, providesSharedPreferencesProvider));
    this.providesOrganizationServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesOrganizationServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider));
    this.providesOrganizationsStoreProvider = DoubleCheck.provider(StoreModule_ProvidesOrganizationsStoreFactory.create(builder.storeModule, provideContextProvider, providesOrganizationServiceProvider));
    // The organizations repository needs context, configuration, preferences and the organizations
    // store created one line above.
    this.providesOrganizationsRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesOrganizationsRepository$app_wftxReleaseFactory.create(builder.repositoryModule, provideContextProvider, providesConfigurationProvider, providesSharedPreferencesProvider, providesOrganizationsStoreProvider));
    this.serviceModule = builder.serviceModule;
    this.providesPushProvider = ApplicationModule_ProvidesPushFactory.create(builder.applicationModule);
    this.providesPushSegmentsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesPushSegmentsServiceFactory.create(builder.serviceModule, provideNewsFeedRetrofitProvider, providesPushProvider, providesConfigurationProvider));
    // The push settings repository captures the organizations repository assigned four lines
    // earlier, so that order must be kept.
    this.providesPushSettingsRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesPushSettingsRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesSharedPreferencesProvider, providesPushSegmentsServiceProvider, providesOrganizationsRepository$app_wftxReleaseProvider));
    this.providesSimpleFeedRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesSimpleFeedRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesFeedRepository$app_wftxReleaseProvider, providesStoreKeyRepositoryProvider, providesRemoveAdFunction$app_wftxReleaseProvider));
    // The closings repository reuses the closings store that also feeds the news-with-closings
    // repository, so both see one Store object.
    this.providesClosingsRepository$app_wftxReleaseProvider = DoubleCheck.provider(RepositoryModule_ProvidesClosingsRepository$app_wftxReleaseFactory.create(builder.repositoryModule, providesConfigurationProvider, providesClosingsStoreProvider));
  }

  /**
   * Each inject overload forwards to a private helper that fills the instance in place. The
   * helper's return value is discarded because the caller already holds the object.
   */
  @Override
  public void inject(NewsTabsActivity newsTabsActivity) {
    injectNewsTabsActivity(newsTabsActivity);
  }

  /**
   * Fragment injection that sets only the analytics service.
   */
  @Override
  public void inject(ContinuousVideoPlaybackFragment2 continuousVideoPlaybackFragment2) {
    injectContinuousVideoPlaybackFragment2(continuousVideoPlaybackFragment2);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(RewardsWebViewActivity rewardsWebViewActivity) {
    injectRewardsWebViewActivity(rewardsWebViewActivity);
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    injectOnBoardingActivity(onBoardingActivity);
  }

  @Override
  public void inject(ArticleListActivity2 articleListActivity2) {
    injectArticleListActivity2(articleListActivity2);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(WSIRadarActivity wsiRadarActivity) {
    injectWSIRadarActivity(wsiRadarActivity);
  }

  @Override
  public void inject(BookmarksActivity bookmarksActivity) {
    injectBookmarksActivity(bookmarksActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(MediaGalleryActivity mediaGalleryActivity) {
    injectMediaGalleryActivity(mediaGalleryActivity);
  }

  @Override
  public void inject(LoginPromptActivity loginPromptActivity) {
    injectLoginPromptActivity(loginPromptActivity);
  }

  @Override
  public void inject(ContinuousVideoPlaybackActivity continuousVideoPlaybackActivity) {
    injectContinuousVideoPlaybackActivity(continuousVideoPlaybackActivity);
  }

  @Override
  public void inject(FeaturedAssetFragment featuredAssetFragment) {
    injectFeaturedAssetFragment(featuredAssetFragment);
  }

  @Override
  public void inject(PurchaseActivity purchaseActivity) {
    injectPurchaseActivity(purchaseActivity);
  }

  @Override
  public void inject(SplitPurchaseActivity splitPurchaseActivity) {
    injectSplitPurchaseActivity(splitPurchaseActivity);
  }

  @Override
  public void inject(OnboardingPushSettingActivity onboardingPushSettingActivity) {
    injectOnboardingPushSettingActivity(onboardingPushSettingActivity);
  }

  @Override
  public void inject(FeedActivity feedActivity) {
    injectFeedActivity(feedActivity);
  }

  /**
   * Service injection that sets only the purchase card manager, with no BaseActivity members
   * involved.
   */
  @Override
  public void inject(SilentPushIntentService silentPushIntentService) {
    injectSilentPushIntentService(silentPushIntentService);
  }

  /**
   * Receiver injection that sets only the store key repository and Urls.
   */
  @Override
  public void inject(PushIntentReceiver pushIntentReceiver) {
    injectPushIntentReceiver(pushIntentReceiver);
  }

  @Override
  public void inject(ClosingsActivity closingsActivity) {
    injectClosingsActivity(closingsActivity);
  }

  @Override
  public void inject(OrganizationSearchActivity organizationSearchActivity) {
    injectOrganizationSearchActivity(organizationSearchActivity);
  }

  @Override
  public void inject(PushSettingsActivity pushSettingsActivity) {
    injectPushSettingsActivity(pushSettingsActivity);
  }

  @Override
  public void inject(ClosingsLoginActivity closingsLoginActivity) {
    injectClosingsLoginActivity(closingsLoginActivity);
  }

  /**
   * The body is empty: no provider is consulted, and calling this leaves the fragment's fields as
   * they were.
   */
  @Override
  public void inject(NewsFeedPullToRefreshFragment newsFeedPullToRefreshFragment) {
  }

  /**
   * Sets the four BaseActivity members first, then builds a new NewsTabsPresenter. If a module
   * method checked below returns null, Preconditions.checkNotNull throws NullPointerException with
   * the given message. The base members are already set at that point, so the activity is left
   * partly injected.
   */
  private NewsTabsActivity injectNewsTabsActivity(NewsTabsActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The six tab presenters come straight from newsTabsModule on every call, so each
    // NewsTabsActivity gets new ones. The search and section presenters also receive values
    // obtained from applicationModule for this call only.
    NewsTabsActivity_MembersInjector.injectPresenter(instance, new NewsTabsPresenter(provideContextProvider.get(), providesConfigurationProvider.get(), providesSharedPreferencesProvider.get(),
        Preconditions.checkNotNull(newsTabsModule.providesNewsTabPresenter(), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(newsTabsModule.providesWeatherPresenter(provideContextProvider.get(), providesConfigurationProvider.get(), providesWeatherRepository$app_wftxReleaseProvider.get(), providesLocationRepository$app_wftxReleaseProvider.get(), providesAddressUpdateServiceProvider.get(), providesAnalyticServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(newsTabsModule.providesVideoTabPresenter(), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(newsTabsModule.providesSearchPresenter(provideContextProvider.get(), providesStoreKeyRepositoryProvider.get(), providesSearchRepository$app_wftxReleaseProvider.get(), Preconditions.checkNotNull(applicationModule.providesSearch(), "Cannot return null from a non-@Nullable @Provides method"), providesSharedPreferencesProvider.get(), providesAnalyticServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(newsTabsModule.providesSectionPresenter(provideContextProvider.get(), Preconditions.checkNotNull(applicationModule.provideUrls(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(applicationModule.providesBookmarks(), "Cannot return null from a non-@Nullable @Provides method"), providesStoreKeyRepositoryProvider.get(), providesSectionsFeedRepository$app_wftxReleaseProvider.get(), providesAnalyticServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
        Preconditions.checkNotNull(newsTabsModule.providesSettingsPresenter(providesSettingsRepository$app_wftxReleaseProvider.get(), providesAnalyticServiceProvider.get(), providesNewUserHubManagerProvider.get(), providesSharedPreferencesProvider.get(), providesNoAdsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method"),
        providesInAppInterstitialManagerProvider.get(), providesAnalyticServiceProvider.get(), providesNoAdsManagerProvider.get(), providesNewUserHubManagerProvider.get(), providesConfigUpdateServiceProvider.get(), providesInAppPurchaseRepository$app_wftxReleaseProvider.get(), providesRatingsCardManagerProvider.get(), providesSKUFactoryProvider.get(), providesAdStateManagerProvider.get(), providesAddressUpdateServiceProvider.get(), providesLocationRepository$app_wftxReleaseProvider.get(), providesWeatherRepository$app_wftxReleaseProvider.get(), providesSettingsRepository$app_wftxReleaseProvider.get()));
    // Unlike the presenter, the tab factory is the cached instance, so every NewsTabsActivity
    // shares one factory.
    NewsTabsActivity_MembersInjector.injectTabFactory(instance, providesNewsTabsFactoryProvider.get());
    // SKUs are set a second time through this class's own injector. Both calls pass the same
    // cached SKUs object.
    NewsTabsActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    return instance;
  }

  /**
   * The fragment receives only the cached analytics service. No BaseActivity injector is called
   * for it.
   */
  private ContinuousVideoPlaybackFragment2 injectContinuousVideoPlaybackFragment2(
      ContinuousVideoPlaybackFragment2 instance) {
    ContinuousVideoPlaybackFragment2_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    return instance;
  }

  /**
   * Sets only the four shared members: preferences, analytics, SKUs and configuration, each the
   * cached instance. The other activity helpers repeat these four calls before adding their own
   * presenter.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    return instance;
  }

  /**
   * Adds a new rewards presenter built on the shared user hub manager and analytics.
   */
  private RewardsWebViewActivity injectRewardsWebViewActivity(RewardsWebViewActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    RewardsWebViewActivity_MembersInjector.injectPresenter(instance, new RewardsWebViewPresenter(providesNewUserHubManagerProvider.get(), providesAnalyticServiceProvider.get()));
    return instance;
  }

  /**
   * Adds a new onboarding presenter over context, configuration, analytics and the user hub
   * manager.
   */
  private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    OnBoardingActivity_MembersInjector.injectPresenter(instance, new OnBoardingPresenter(provideContextProvider.get(), providesConfigurationProvider.get(), providesAnalyticServiceProvider.get(), providesNewUserHubManagerProvider.get()));
    return instance;
  }

  private ArticleListActivity2 injectArticleListActivity2(ArticleListActivity2 instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The article list presenter takes fourteen dependencies. Feed access goes through the
    // repository selector rather than individual repositories, and the card, ratings,
    // interstitial, autoplay and text size managers are all shared instances.
    ArticleListActivity2_MembersInjector.injectArticleListPresenter(instance, new ArticleListPresenter2(providesConfigurationProvider.get(), providesSharedPreferencesProvider.get(), providesNewUserHubManagerProvider.get(), providesAdStateManagerProvider.get(), providesNoAdsManagerProvider.get(), providesBookmarkRepository$app_wftxReleaseProvider.get(), providesAnalyticServiceProvider.get(), providesRepositorySelector$app_wftxReleaseProvider.get(), providesStoreKeyRepositoryProvider.get(), providesCardManagerProvider.get(), providesRatingsCardManagerProvider.get(), providesInAppInterstitialManagerProvider.get(), providesAutoplaySettingsProvider.get(), providesTextSizeSettingsProvider.get()));
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The login presenter receives Userhub directly from applicationModule, null-checked, rather
    // than from the unscoped provider.
    LoginActivity_MembersInjector.injectPresenter(instance, new LoginPresenter(providesNewUserHubManagerProvider.get(), providesConfigurationProvider.get(), Preconditions.checkNotNull(applicationModule.providesUserhub(), "Cannot return null from a non-@Nullable @Provides method"), providesAnalyticServiceProvider.get(), providesOrganizationsRepository$app_wftxReleaseProvider.get()));
    return instance;
  }

  private WSIRadarActivity injectWSIRadarActivity(WSIRadarActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The radar presenter needs only configuration and the ad state manager.
    WSIRadarActivity_MembersInjector.injectPresenter(instance, new WSIRadarPresenter(providesConfigurationProvider.get(), providesAdStateManagerProvider.get()));
    return instance;
  }

  private BookmarksActivity injectBookmarksActivity(BookmarksActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The bookmarks presenter shares the bookmark repository that the user hub manager was also
    // built with.
    BookmarksActivity_MembersInjector.injectBookmarksPresenter(instance, new BookmarksPresenter(providesNewUserHubManagerProvider.get(), providesBookmarkRepository$app_wftxReleaseProvider.get(), providesAnalyticServiceProvider.get(), providesNoAdsManagerProvider.get(), providesSharedPreferencesProvider.get()));
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The settings presenter reuses the cached settings repository that the tab factory and tab
    // presenter also use.
    SettingsActivity_MembersInjector.injectSettingsPresenter(instance, new SettingsPresenter(providesSettingsRepository$app_wftxReleaseProvider.get(), providesNewUserHubManagerProvider.get(), providesAnalyticServiceProvider.get(), Preconditions.checkNotNull(applicationModule.providesUserhub(), "Cannot return null from a non-@Nullable @Provides method"), providesSharedPreferencesProvider.get(), providesNoAdsManagerProvider.get()));
    return instance;
  }

  private MediaGalleryActivity injectMediaGalleryActivity(MediaGalleryActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The gallery presenter depends on analytics alone.
    MediaGalleryActivity_MembersInjector.injectMediaGalleryPresenter(instance, new MediaGalleryPresenter(providesAnalyticServiceProvider.get()));
    return instance;
  }

  private LoginPromptActivity injectLoginPromptActivity(LoginPromptActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // No presenter here: the activity receives the shared user hub manager directly.
    LoginPromptActivity_MembersInjector.injectUserHubManager(instance, providesNewUserHubManagerProvider.get());
    return instance;
  }

  private ContinuousVideoPlaybackActivity injectContinuousVideoPlaybackActivity(
      ContinuousVideoPlaybackActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // providesVideo is called first and its result is passed to providesContinuousPlay. The
    // continuous play value is null-checked before it reaches the presenter along with the
    // selector and store key repository.
    ContinuousVideoPlaybackActivity_MembersInjector.injectSetPresenter(instance, new ContinuousPlaybackPresenter(providesConfigurationProvider.get(), Preconditions.checkNotNull(applicationModule.provideUrls(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(applicationModule.providesContinuousPlay(applicationModule.providesVideo()), "Cannot return null from a non-@Nullable @Provides method"), providesRepositorySelector$app_wftxReleaseProvider.get(), providesStoreKeyRepositoryProvider.get(), providesAdStateManagerProvider.get()));
    return instance;
  }

  /**
   * The fragment gets the ad state manager, a continuous play value computed for this call, and
   * configuration. No BaseActivity members are set.
   */
  private FeaturedAssetFragment injectFeaturedAssetFragment(FeaturedAssetFragment instance) {
    FeaturedAssetFragment_MembersInjector.injectAdStateManager(instance, providesAdStateManagerProvider.get());
    FeaturedAssetFragment_MembersInjector.injectContinuousPlay(instance, Preconditions.checkNotNull(applicationModule.providesContinuousPlay(applicationModule.providesVideo()), "Cannot return null from a non-@Nullable @Provides method"));
    FeaturedAssetFragment_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    return instance;
  }

  private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // A product list service is built from the shared Retrofit for each injection. Each
    // PurchasePresenter therefore holds its own service object.
    PurchaseActivity_MembersInjector.injectPurchasePresenter(instance, new PurchasePresenter(providesConfigurationProvider.get(), Preconditions.checkNotNull(serviceModule.providesProductListService(provideNewsFeedRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), providesAnalyticServiceProvider.get()));
    return instance;
  }

  private SplitPurchaseActivity injectSplitPurchaseActivity(SplitPurchaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // InAppPurchase comes from the module on each injection, and a new product list service is
    // built the same way as for PurchaseActivity.
    SplitPurchaseActivity_MembersInjector.injectPresenter(instance, new SplitPurchasePresenter(providesAnalyticServiceProvider.get(), applicationModule.providesInAppPurchase(), Preconditions.checkNotNull(serviceModule.providesProductListService(provideNewsFeedRetrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), providesInAppPurchaseRepository$app_wftxReleaseProvider.get()));
    return instance;
  }

  private OnboardingPushSettingActivity injectOnboardingPushSettingActivity(
      OnboardingPushSettingActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The onboarding push presenter uses the push settings repository, which depends on the
    // organizations repository and push segments service.
    OnboardingPushSettingActivity_MembersInjector.injectPresenter(instance, new OnboardingPushPresenter(provideContextProvider.get(), providesConfigurationProvider.get(), providesPushSettingsRepository$app_wftxReleaseProvider.get(), providesAnalyticServiceProvider.get()));
    return instance;
  }

  private FeedActivity injectFeedActivity(FeedActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // FeedPresenter uses the simple feed repository plus the shared view item factory and ad state
    // manager.
    FeedActivity_MembersInjector.injectFeedPresenter(instance, new FeedPresenter(provideContextProvider.get(), providesSimpleFeedRepository$app_wftxReleaseProvider.get(), providesConfigurationProvider.get(), providesViewItemFactoryProvider.get(), providesAdStateManagerProvider.get(), providesAnalyticServiceProvider.get()));
    return instance;
  }

  /**
   * Only the shared purchase card manager is set on the service.
   */
  private SilentPushIntentService injectSilentPushIntentService(SilentPushIntentService instance) {
    SilentPushIntentService_MembersInjector.injectPurchaseCardManager(instance, providesCardManagerProvider.get());
    return instance;
  }

  /**
   * The receiver gets the shared store key repository and a module-fresh Urls value checked for
   * null.
   */
  private PushIntentReceiver injectPushIntentReceiver(PushIntentReceiver instance) {
    PushIntentReceiver_MembersInjector.injectDeepLinkKeyRepository(instance, providesStoreKeyRepositoryProvider.get());
    PushIntentReceiver_MembersInjector.injectUrls(instance, Preconditions.checkNotNull(applicationModule.provideUrls(), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private ClosingsActivity injectClosingsActivity(ClosingsActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The closings presenter receives both closings-related repositories and the Closings value
    // fetched from applicationModule for this call.
    ClosingsActivity_MembersInjector.injectClosingsPresenter(instance, new ClosingsPresenter(providesNewUserHubManagerProvider.get(), providesAdStateManagerProvider.get(), providesOrganizationsRepository$app_wftxReleaseProvider.get(), providesClosingsRepository$app_wftxReleaseProvider.get(), Preconditions.checkNotNull(applicationModule.providesClosings(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private OrganizationSearchActivity injectOrganizationSearchActivity(
      OrganizationSearchActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The search presenter takes the same two repositories as the closings presenter, in the
    // opposite order, plus the ad state manager.
    OrganizationSearchActivity_MembersInjector.injectPresenter(instance, new OrgSearchPresenter(providesOrganizationsRepository$app_wftxReleaseProvider.get(), providesClosingsRepository$app_wftxReleaseProvider.get(), providesAdStateManagerProvider.get(), Preconditions.checkNotNull(applicationModule.providesClosings(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private PushSettingsActivity injectPushSettingsActivity(PushSettingsActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The push settings presenter pairs the push settings repository with the organizations
    // repository that repository already wraps.
    PushSettingsActivity_MembersInjector.injectPresenter(instance, new PushSettingsPresenter(providesPushSettingsRepository$app_wftxReleaseProvider.get(), providesOrganizationsRepository$app_wftxReleaseProvider.get()));
    return instance;
  }

  private ClosingsLoginActivity injectClosingsLoginActivity(ClosingsLoginActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, providesAnalyticServiceProvider.get());
    BaseActivity_MembersInjector.injectSkUs(instance, providesSKUsProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, providesConfigurationProvider.get());
    // The closings login presenter receives Userhub straight from the module, null-checked, like
    // the login presenter.
    ClosingsLoginActivity_MembersInjector.injectPresenter(instance, new ClosingsLoginPresenter(providesNewUserHubManagerProvider.get(), providesOrganizationsRepository$app_wftxReleaseProvider.get(), providesConfigurationProvider.get(), Preconditions.checkNotNull(applicationModule.providesUserhub(), "Cannot return null from a non-@Nullable @Provides method"), providesAnalyticServiceProvider.get()));
    return instance;
  }

  /**
   * Collects up to twelve modules. applicationModule and networkModule are mandatory; the other
   * ten fall back to no-argument instances inside build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ServiceModule serviceModule;

    private RepositoryModule repositoryModule;

    private NetworkModule networkModule;

    private StoreModule storeModule;

    private ViewModule viewModule;

    private InAppPurchaseModule inAppPurchaseModule;

    private NewsTabsModule newsTabsModule;

    private RatingsCardModule ratingsCardModule;

    private NoAdsModule noAdsModule;

    private UserHubModule userHubModule;

    private SettingsModule settingsModule;

    private Builder() {
    }

    /**
     * Fills missing modules in place. After a first build the builder therefore keeps the defaults
     * it created, and a second build would reuse those module objects while creating a new
     * component with its own cached providers.
     */
    public DiComponent build() {
      // There is no default for this module, so its absence stops build with an
      // IllegalStateException naming the class before any provider is created.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules default to plain constructors. A module set earlier through its setter is
      // kept as is.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (inAppPurchaseModule == null) {
        this.inAppPurchaseModule = new InAppPurchaseModule();
      }
      if (newsTabsModule == null) {
        this.newsTabsModule = new NewsTabsModule();
      }
      // Like applicationModule, this one has no fallback and must be supplied.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (userHubModule == null) {
        this.userHubModule = new UserHubModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (noAdsModule == null) {
        this.noAdsModule = new NoAdsModule();
      }
      if (ratingsCardModule == null) {
        this.ratingsCardModule = new RatingsCardModule();
      }
      if (viewModule == null) {
        this.viewModule = new ViewModule();
      }
      // All twelve module fields are non-null at this point, which initialize relies on when it
      // reads them.
      return new DaggerDiComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null at once with a NullPointerException, so build never
     * sees a null passed here. Calling it again replaces the earlier module, and it returns this
     * so calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * One of the two setters build() requires, together with applicationModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder ratingsCardModule(RatingsCardModule ratingsCardModule) {
      this.ratingsCardModule = Preconditions.checkNotNull(ratingsCardModule);
      return this;
    }

    public Builder noAdsModule(NoAdsModule noAdsModule) {
      this.noAdsModule = Preconditions.checkNotNull(noAdsModule);
      return this;
    }

    public Builder inAppPurchaseModule(InAppPurchaseModule inAppPurchaseModule) {
      this.inAppPurchaseModule = Preconditions.checkNotNull(inAppPurchaseModule);
      return this;
    }

    /**
     * A module set here is also stored on the component, because NewsTabsActivity injection calls
     * it directly.
     */
    public Builder newsTabsModule(NewsTabsModule newsTabsModule) {
      this.newsTabsModule = Preconditions.checkNotNull(newsTabsModule);
      return this;
    }

    public Builder userHubModule(UserHubModule userHubModule) {
      this.userHubModule = Preconditions.checkNotNull(userHubModule);
      return this;
    }

    public Builder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
