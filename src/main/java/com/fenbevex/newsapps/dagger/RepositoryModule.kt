/*
 * Wires the app's data layer for Dagger. Each provider builds one repository or feed transform,
 * mostly as component-wide singletons, from configuration, URLs, Stores and shared preferences.
 * News data flows in layers. A Store-backed NewsFeedRepository named "news" is wrapped by
 * ClosingsDecorator3 as "news_with_closings", and both NewsTabRepositoryImpl and the "news"
 * SimpleNewsFeedRepository are built on top of it. A name can hold both a raw NewsFeedRepository
 * and a SimpleNewsFeedRepository because the two return types make separate bindings. The unscoped
 * function providers hand out a fresh transform on each injection.
 */
package com.fenbevex.newsapps.dagger

import android.content.Context
import android.content.SharedPreferences

import com.nytimes.android.external.store3.base.impl.Store
import com.fenbevex.newsapps.RatingsCardManager
import com.fenbevex.newsapps.data.IUserhubManager
import com.fenbevex.newsapps.data.repository.BillingProcessorPurchaseRepository
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository
import com.fenbevex.newsapps.data.repository.RatingsCardConfigRepository
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository
import com.fenbevex.newsapps.data.repository.ReadStoriesRepositoryImpl
import com.fenbevex.newsapps.data.repository.StoreKeyRepository
import com.fenbevex.newsapps.data.repository.WatchedVideosRepository
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepositoryImpl
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepositoryImpl
import com.fenbevex.newsapps.data.repository.closings.OrganizationRepositoryImpl
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository
import com.fenbevex.newsapps.data.repository.news.ClosingsDecorator3
import com.fenbevex.newsapps.data.repository.news.DefaultNewsFeedRepository
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelectorImpl
import com.fenbevex.newsapps.data.repository.news.NewsTabRepository
import com.fenbevex.newsapps.data.repository.news.NewsTabRepositoryImpl
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.data.repository.news.StoreNewsFeedRepository
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepositoryImpl
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository
import com.fenbevex.newsapps.data.repository.settings.SettingsRepositoryImpl
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository
import com.fenbevex.newsapps.data.repository.weather.LocationRepository
import com.fenbevex.newsapps.data.repository.weather.LocationRepositoryImpl
import com.fenbevex.newsapps.data.repository.weather.NewsLocationRepository
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepositoryImpl
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedStoreRepository
import com.fenbevex.newsapps.data.service.BookmarksService
import com.fenbevex.newsapps.data.service.PushSegmentsService
import com.fenbevex.newsapps.data.service.RatingsConfigurationService
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.URLKey
import com.fenbevex.newsapps.model.closings.ClosingsResponse
import com.fenbevex.newsapps.model.closings.OrganizationResponse
import com.fenbevex.newsapps.model.configuration.AppRatings
import com.fenbevex.newsapps.model.configuration.Bookmarks
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.configuration.Urls
import com.fenbevex.newsapps.model.configuration.Userhub
import com.fenbevex.newsapps.model.inapppurchase.SKUs
import com.fenbevex.newsapps.model.news.BookmarkItemCreator
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.utils.CompositeFunction
import com.fenbevex.newsapps.utils.LoadMoreFunction
import com.fenbevex.newsapps.utils.RemoveAdsFunction
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.utils.ValidItemTypeFilterFunction

import dagger.Module
import dagger.Provides

import io.reactivex.functions.Function

import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Named
import javax.inject.Singleton

/**
 * Holds no state that the providers read. Dagger calls the providers in dependency order, so a
 * provider that takes a named repository runs after the provider of that name.
 */
@Module
class RepositoryModule {

    private val cacheTime = 5 * 60 * 1000L

    /**
     * Combines the location source and the weather feed. Both are singletons provided below, so
     * every holder of this repository shares them.
     */
    @Provides
    @Singleton
    fun providesSimpleWeatherRepository(
            locationRepository: LocationRepository,
            weatherFeedRepository: WeatherFeedRepository
    ): SimpleWeatherRepository {
        return SimpleWeatherRepositoryImpl(locationRepository, weatherFeedRepository)
    }

    /**
     * Lowercases the call letters with the default locale, then hands them to the store-backed
     * repository with the weather story URL, the v2 URL and the weather Store.
     */
    @Singleton
    @Provides
    internal fun providesWeatherRepository(
            configuration: Configuration,
            urls: Urls,
            weatherStore: Store<WeatherFeed, FeedStoreKey>,
    ): WeatherFeedRepository {
        val callLetters = configuration.callLetters.toLowerCase()
        return WeatherFeedStoreRepository(callLetters, urls.weatherStoryUrl, urls.weatherV2, weatherStore)
    }

    /**
     * The "story_search" and "video_search" providers at the end return this same instance, so all
     * three names share one repository.
     */
    @Singleton
    @Provides
    @Named("search")
    internal fun providesSearchRepository(feedStore: Store<NewsFeed, FeedStoreKey>): NewsFeedRepository {
        return StoreNewsFeedRepository(feedStore)
    }

    /**
     * Reads from the unqualified feed Store. It is used by providesBookmarkRepository and by the
     * selector.
     */
    @Provides
    @Singleton
    @Named("bookmarks")
    internal fun providesBookmarksFeedRepository(feedStore: Store<NewsFeed, FeedStoreKey>): NewsFeedRepository {
        return StoreNewsFeedRepository(feedStore)
    }

    /**
     * Unlike the other raw feeds, this one reads from the Store qualified "deep_link", so
     * deep-link loads go through a separate Store binding.
     */
    @Provides
    @Singleton
    @Named("deep_link")
    internal fun providesDeepLinkRepository(
            @Named("deep_link") feedStore: Store<NewsFeed, FeedStoreKey>): NewsFeedRepository {
        return StoreNewsFeedRepository(feedStore)
    }

    /**
     * Decorates the raw "news" repository with closings data fetched through the closings Store.
     * The call letters are passed as configured, and closingsUrl lowercases them, so "WCPO" and
     * "wcpo" give the same URL.
     */
    @Provides
    @Singleton
    @Named("news_with_closings")
    internal fun provideNewsWithClosingsFeedRepository(configuration: Configuration,
                                                       @Named("news") newsFeedRepository: NewsFeedRepository,
                                                       closingsStore: Store<ClosingsResponse, URLKey>):
            NewsFeedRepository {

        val closings = configuration.closings
        val callLetters = configuration.callLetters
        val closingsEndpoint = closings.endpoint
        val closingsUrl = closingsUrl(closingsEndpoint, callLetters)
        return ClosingsDecorator3(closingsUrl, closingsStore, newsFeedRepository)
    }

    /**
     * Built on the closings-decorated repository, not on the "news" SimpleNewsFeedRepository, so
     * that wrapper's ratings-card and remove-ads transforms are not in this chain. The tab
     * repository is handed the RatingsCardManager and IAdStateManager directly.
     */
    @Singleton
    @Provides
    internal fun providesNewsTabRepository(@Named("news_with_closings") repository: NewsFeedRepository,
                                           urls: Urls,
                                           locationRepository: LocationRepository,
                                           weatherStore: Store<WeatherFeed, FeedStoreKey>,
                                           ratingsCardManager: RatingsCardManager,
                                           adStateManager: IAdStateManager):
            NewsTabRepository {
        return NewsTabRepositoryImpl(
                repository, urls.weatherV2, locationRepository, weatherStore, ratingsCardManager, adStateManager,
                60
        )
    }

    /**
     * The devn remap below only affects this repository. provideNewsWithClosingsFeedRepository and
     * providesOrganizationsRepository use the configured call letters without it.
     */
    @Provides
    @Singleton
    internal fun providesClosingsRepository(configuration: Configuration, store: Store<ClosingsResponse, URLKey>): ClosingsRepository {

        val closings = configuration.closings
        var callLetters = configuration.callLetters.lowercase(Locale.getDefault())

        // The "devn" call letters use the closings of "wcpo".
        if (callLetters.equals("devn", ignoreCase = true)) {
            callLetters = "wcpo"
        }

        // The elvis operator keeps a null endpoint out of closingsUrl, where string concatenation
        // would otherwise render it as the text "null".
        val endpoint = closings.endpoint ?: ""

        val closingsUrl = closingsUrl(endpoint, callLetters)
        return ClosingsRepositoryImpl(closingsUrl, store)
    }

    /**
     * Shared URL builder for both closings providers. For example, call letters "DEVN" become
     * "wcpo" after the remap, giving endpoint +
     * "/v1/closings/?call_letters=wcpo&limit=10000&format=json". Lowercasing again here lets
     * callers pass raw call letters.
     */
    private fun closingsUrl(endpoint: String, callLetters: String): String {
        val callLettersLowercase = callLetters.lowercase(Locale.getDefault())
        return endpoint + "/v1/closings/?call_letters=" + callLettersLowercase + "&limit=10000&format=json"
    }

    /**
     * Builds the settings repository and seeds its default start and end times before returning
     * it.
     */
    @Provides
    @Singleton
    internal fun providesSettingsRepository(context: Context,
                                            userhub: Userhub,
                                            configuration: Configuration,
                                            userHubManager: IUserhubManager,
                                            sharedPreferences: SharedPreferences,
                                            skUs: SKUs,
                                            inAppPurchaseRepository: InAppPurchaseRepository,
                                            autoplay: AutoplaySettings): SettingsRepository {
        // SimpleDateFormat fills every field missing from the pattern from the epoch. The parsed
        // Dates therefore carry only a time of day on the epoch day, not today's date.
        val sdf = SimpleDateFormat("hh:mm", Locale.US)
        var defaultStartDate = Date()
        var defaultEndDate = Date()

        // If a parse throws, the error is only printed and the affected default keeps the current
        // moment from Date(). A failure on the first parse also leaves the end default at Date().
        try {
            defaultStartDate = sdf.parse("22:00")
            defaultEndDate = sdf.parse("8:00")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The settings repository gets its preferences from Utils.getAppPreferences. The injected
        // sharedPreferences parameter is not passed on.
        val preferences = Utils.getAppPreferences(context)
        val settingsRepository = SettingsRepositoryImpl(context, userhub, configuration, userHubManager,
                                                        preferences, skUs, inAppPurchaseRepository, autoplay)
        // The defaults are set before the method returns, so Dagger never hands out the singleton
        // without them.
        settingsRepository.setDefaultStart(defaultStartDate)
        settingsRepository.setDefaultEnd(defaultEndDate)


        return settingsRepository
    }

    /**
     * Collects raw NewsFeedRepository instances, not the Simple wrappers. The "news" one here is
     * the undecorated Store repository, so lookups through the selector bypass ClosingsDecorator3.
     * "story_search" and "video_search" resolve to the same search instance.
     */
    @Singleton
    @Provides
    internal fun providesRepositorySelector(@Named("news") newsFeedRepository: NewsFeedRepository,
                                            @Named("video") videoFeedRepository: NewsFeedRepository,
                                            @Named("feed") feedRepository: NewsFeedRepository,
                                            @Named("story_search") searchStoriesRepository: NewsFeedRepository,
                                            @Named("video_search") searchVideosRepository: NewsFeedRepository,
                                            @Named("deep_link") deepLinkRepository: NewsFeedRepository,
                                            @Named("bookmarks") bookmarksRepository: NewsFeedRepository,
                                            locationRepository: LocationRepository,
                                            weatherFeedRepository: WeatherFeedRepository): NewsFeedRepositorySelector {
        return NewsFeedRepositorySelectorImpl(
                newsFeedRepository, videoFeedRepository, feedRepository, weatherFeedRepository, searchStoriesRepository, searchVideosRepository, deepLinkRepository,
                bookmarksRepository, locationRepository
        )
    }

    /**
     * Top layer of the news chain. It applies the ratings-card and remove-ads transforms over the
     * closings-decorated repository. feedUrl is assigned after construction but before the
     * singleton is returned, so injected users always see urls.news.
     */
    @Provides
    @Singleton
    @Named("news")
    internal fun providesSimpleNewsFeedRepository(
            urls: Urls,
            @Named("news_with_closings") repository: NewsFeedRepository,
            keyRepository: StoreKeyRepository<FeedStoreKey>,
            showRatingsCardFunction: ShowRatingsCardFunction,
            removeAdsFunction: RemoveAdsFunction
    ): SimpleNewsFeedRepository {
        val newsFeedRepository = DefaultNewsFeedRepository(
                "news", CompositeFunction(listOf(showRatingsCardFunction, removeAdsFunction)), keyRepository, repository
        )
        newsFeedRepository.feedUrl = urls.news
        return newsFeedRepository
    }

    /**
     * Same pattern as the news wrapper, with only the remove-ads transform and no feedUrl
     * assigned.
     */
    @Provides
    @Singleton
    @Named("feed")
    internal fun providesSimpleFeedRepository(
            @Named("feed") repository: NewsFeedRepository,
            keyRepository: StoreKeyRepository<FeedStoreKey>,
            removeAdsFunction: RemoveAdsFunction
    ): SimpleNewsFeedRepository {
        return DefaultNewsFeedRepository("feed", CompositeFunction(listOf(removeAdsFunction)), keyRepository, repository)
    }

    /**
     * The transform first runs the injected feedParsingFunction, which is the unqualified
     * CompositeFunction from providesCompositeFunction. It then prepends a bookmark feed.
     */
    @Singleton
    @Provides
    @Named("sections")
    internal fun providesSimpleSectionsFeedRepository(
            urls: Urls,
            bookmarks: Bookmarks?,
            @Named("sections") repository: NewsFeedRepository,
            keyRepository: StoreKeyRepository<FeedStoreKey>,
            feedParsingFunction: Function<List<NewsFeed>, List<NewsFeed>>
    ): SimpleNewsFeedRepository {

        // Puts a feed with the last configured bookmark item in front of the parsed feeds.
        val articlesFunction: Function<List<NewsFeed>, List<NewsFeed>> =
                Function { feeds ->
                    val parsedFeeds = feedParsingFunction.apply(feeds) as MutableList<NewsFeed>
                    // Each match overwrites firstItem, so only the last feed whose extra holds
                    // bookmarks.item counts. For example, if feeds 1 and 3 of 4 carry an item, the
                    // result has 5 feeds, with feed 3's item wrapped in a new feed at index 0.
                    var firstItem: NewsFeed? = null
                    for (feed in parsedFeeds) {
                        // The bookmarks check is repeated for each feed. When bookmarks is null or
                        // disabled, nothing is prepended and the parsed list is returned
                        // unchanged.
                        if (feed.extra != null && bookmarks != null && bookmarks.isEnabled) {
                            // The ?. chain skips any feed whose extra lacks a "bookmarks" object
                            // or an "item" inside it.
                            val bookmarksJson = feed.extra?.asJsonObject?.getAsJsonObject("bookmarks")
                            bookmarksJson?.getAsJsonObject("item")?.let {
                                val item = BookmarkItemCreator.Factory.itemFromJson(it)
                                firstItem = NewsFeed().feedWithItems(listOf(item))
                            }
                        }
                    }
                    // Inserting at index 0 shifts every parsed feed down one place. The same list
                    // object returned by feedParsingFunction is mutated and returned.
                    firstItem?.let { parsedFeeds.add(0, it) }
                    parsedFeeds
                }

        val newsFeedRepository = DefaultNewsFeedRepository("sections", articlesFunction, keyRepository, repository)
        newsFeedRepository.feedUrl = urls.sections
        return newsFeedRepository
    }

    /**
     * Raw repository under "sections", wrapped by providesSimpleSectionsFeedRepository.
     */
    @Singleton
    @Provides
    @Named("sections")
    internal fun providesSectionsFeedRepository(
            feedStore: Store<NewsFeed, FeedStoreKey>
    ): NewsFeedRepository {
        return StoreNewsFeedRepository(feedStore)
    }

    /**
     * Bottom of the news chain. It is decorated by provideNewsWithClosingsFeedRepository and also
     * handed directly to the selector.
     */
    @Provides
    @Singleton
    @Named("news")
    internal fun providesNewsFeedRepository(
            feedStore: Store<NewsFeed, FeedStoreKey>
    ): NewsFeedRepository {
        return StoreNewsFeedRepository(feedStore)
    }

    /**
     * Raw repository for "feed", wrapped by providesSimpleFeedRepository and passed to the
     * selector.
     */
    @Provides
    @Singleton
    @Named("feed")
    internal fun providesFeedRepository(
            feedStore: Store<NewsFeed, FeedStoreKey>
    ): NewsFeedRepository {
        return StoreNewsFeedRepository(feedStore)
    }

    /**
     * Raw video repository. The video SimpleNewsFeedRepository wraps it and points it at
     * urls.media.
     */
    @Provides
    @Singleton
    @Named("video")
    internal fun providesVideoFeedRepository(
            feedStore: Store<NewsFeed, FeedStoreKey>
    ): NewsFeedRepository {
        return StoreNewsFeedRepository(feedStore)
    }

    @Provides
    @Singleton
    @Named("video")
    internal fun providesSimpleVideoFeedRepository(
            urls: Urls,
            @Named("video") repository: NewsFeedRepository,
            keyRepository: StoreKeyRepository<FeedStoreKey>,
            removeAdsFunction: RemoveAdsFunction
    ): SimpleNewsFeedRepository {
        val videoFeedRepository = DefaultNewsFeedRepository(
                "video", CompositeFunction(listOf(removeAdsFunction)), keyRepository, repository
        )
        videoFeedRepository.feedUrl = urls.media
        return videoFeedRepository
    }

    /**
     * Wraps the shared search repository. Unlike the news, sections and video wrappers, it assigns
     * no feedUrl.
     */
    @Provides
    @Singleton
    @Named("search")
    internal fun providesSimpleSearchRepository(
            urls: Urls,
            @Named("search") repository: NewsFeedRepository,
            keyRepository: StoreKeyRepository<FeedStoreKey>,
            removeAdsFunction: RemoveAdsFunction
    ): SimpleNewsFeedRepository {
        return DefaultNewsFeedRepository("search", CompositeFunction(listOf(removeAdsFunction)), keyRepository, repository)
    }

    /**
     * The read-stories providers differ only in the name string passed along with the same
     * injected SharedPreferences.
     */
    @Provides
    @Singleton
    @Named("video")
    internal fun providesVideoFeedReadStoriesRepository(
            sharedPreferences: SharedPreferences
    ): ReadStoriesRepository {
        return ReadStoriesRepositoryImpl("video", sharedPreferences)
    }

    @Singleton
    @Provides
    @Named("search")
    internal fun providesSearchReadStoriesRepository(
            sharedPreferences: SharedPreferences
    ): ReadStoriesRepository {
        return ReadStoriesRepositoryImpl("search", sharedPreferences)
    }

    @Singleton
    @Provides
    @Named("story_search")
    internal fun providesStorySearchReadStoriesRepository(
            sharedPreferences: SharedPreferences
    ): ReadStoriesRepository {
        return ReadStoriesRepositoryImpl("story_search", sharedPreferences)
    }

    @Singleton
    @Provides
    @Named("video_search")
    internal fun providesVideoSearchReadStoriesRepository(
            sharedPreferences: SharedPreferences
    ): ReadStoriesRepository {
        return ReadStoriesRepositoryImpl("video_search", sharedPreferences)
    }

    @Provides
    @Singleton
    @Named("news")
    internal fun providesNewsFeedReadStoriesRepository(
            sharedPreferences: SharedPreferences
    ): ReadStoriesRepository {
        return ReadStoriesRepositoryImpl("news", sharedPreferences)
    }

    @Provides
    @Singleton
    @Named("feed")
    internal fun providesFeedReadStoriesRepository(
            sharedPreferences: SharedPreferences
    ): ReadStoriesRepository {
        return ReadStoriesRepositoryImpl("feed", sharedPreferences)
    }

    @Singleton
    @Provides
    @Named("sections")
    internal fun providesSectionsFeedReadStoriesRepository(
            sharedPreferences: SharedPreferences
    ): ReadStoriesRepository {
        return ReadStoriesRepositoryImpl("sections", sharedPreferences)
    }

    /**
     * This provider and the four function providers below it are unscoped, so Dagger builds a new
     * instance for every injection point.
     */
    @Provides
    internal fun providesFilterFunction(): ValidItemTypeFilterFunction {
        return ValidItemTypeFilterFunction()
    }

    /**
     * This unqualified Function binding is the feedParsingFunction used by the sections wrapper.
     * The news wrapper builds its own CompositeFunction with the same two functions instead of
     * using this binding.
     */
    @Provides
    internal fun providesCompositeFunction(
            showRatingsCardFunction: ShowRatingsCardFunction,
            removeAdsFunction: RemoveAdsFunction
    ): Function<List<NewsFeed>, List<NewsFeed>> {
        return CompositeFunction(listOf(showRatingsCardFunction, removeAdsFunction))
    }

    /**
     * Each RemoveAdsFunction is new, but all of them receive whatever IAdStateManager the graph
     * provides.
     */
    @Provides
    internal fun providesRemoveAdFunction(adStateManager: IAdStateManager): RemoveAdsFunction {
        return RemoveAdsFunction(adStateManager)
    }

    @Provides
    internal fun providesLoadMoreFunction(): LoadMoreFunction {
        return LoadMoreFunction(60)
    }

    @Provides
    internal fun providesRatingsCardFunction(ratingsCardManager: RatingsCardManager): ShowRatingsCardFunction {
        return ShowRatingsCardFunction(ratingsCardManager)
    }

    /**
     * ratings may be null, in which case the repository receives a null property feed URL.
     */
    @Provides
    @Singleton
    internal fun providesRatingsCardRepository(context: Context,
                                               ratings: AppRatings?,
                                               service: RatingsConfigurationService): CardConfigurationRepository {
        return RatingsCardConfigRepository(context, ratings?.propertyFeedUrl, service)
    }

    @Provides
    @Singleton
    internal fun providesWatchedVideoRepository(context: Context): WatchedVideosRepository {
        return WatchedVideosRepository(context)
    }

    /**
     * Every consumer of InAppPurchaseRepository, including the settings repository, gets this one
     * BillingProcessorPurchaseRepository.
     */
    @Provides
    @Singleton
    internal fun providesInAppPurchaseRepository(context: Context): InAppPurchaseRepository {
        return BillingProcessorPurchaseRepository(context)
    }

    /**
     * Combines the raw bookmarks feed repository with the key repository, service, session and
     * preferences. userhub and bookmarks may be null and are passed through unchanged.
     */
    @Provides
    @Singleton
    internal fun providesBookmarkRepository(
            context: Context,
            userhub: Userhub?,
            bookmarks: Bookmarks?,
            @Named("bookmarks") repository: NewsFeedRepository,
            keyRepository: StoreKeyRepository<FeedStoreKey>,
            service: BookmarksService,
            sharedPreferences: SharedPreferences,
            sessionRepository: UserhubSessionRepository
    ): BookmarksRepository {
        return BookmarksRepositoryImpl(
                context, userhub, bookmarks, service, repository,
                keyRepository, sessionRepository, sharedPreferences
        )
    }

    /**
     * Stores the new LocationRepositoryImpl in NewsLocationRepository and returns what that holder
     * yields. Code that reads the holder directly and injected consumers therefore work with the
     * object set here.
     */
    @Provides
    @Singleton
    internal fun providesLocationRepository(
            context: Context,
            configuration: Configuration
    ): LocationRepository {
        val location = configuration.location
        NewsLocationRepository.set(LocationRepositoryImpl(context, location))
        return NewsLocationRepository.get()
    }

    @Provides
    @Singleton
    internal fun providesOrganizationsRepository(
            context: Context,
            configuration: Configuration,
            sharedPreferences: SharedPreferences,
            store: Store<OrganizationResponse, URLKey>
    ): OrganizationsRepository {
        // The organizations URL uses the configured call letters without the devn remap and
        // without the format parameter that closingsUrl adds. When closings is null, an empty URL
        // is passed on.
        val rawCallLetters = configuration.callLetters
        val callLetters = rawCallLetters.lowercase(Locale.getDefault())

        val closings = configuration.closings
        val organizationsUrl = if (closings != null) {
            closings.endpoint + "/v1/organizations/?call_letters=" + callLetters + "&limit=10000"
        } else {
            ""
        }

        // Creates an empty saved_orgs file in the app's files directory on first run. An
        // IOException is only printed, and the repository is still built with the File whether or
        // not the file exists.
        val savedOrganizationsFile = File(context.filesDir, "saved_orgs")
        if (!savedOrganizationsFile.exists()) {
            try {
                savedOrganizationsFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return OrganizationRepositoryImpl(
                context, organizationsUrl, savedOrganizationsFile,
                sharedPreferences, store
        )
    }

    /**
     * Depends on OrganizationsRepository, so Dagger builds it after the saved_orgs file step
     * above.
     */
    @Provides
    @Singleton
    internal fun providesPushSettingsRepository(
            sharedPreferences: SharedPreferences,
            service: PushSegmentsService,
            organizationsRepository: OrganizationsRepository
    ): PushSettingsRepository {
        return PushSettingsRepositoryImpl(
                sharedPreferences, service, organizationsRepository
        )
    }

    /**
     * Returns the "search" singleton itself, so story search and video search share one repository
     * and its state.
     */
    @Provides
    @Named("story_search")
    @Singleton
    internal fun providesStorySearchRepository(
            @Named("search") searchRepository: NewsFeedRepository
    ): NewsFeedRepository {
        return searchRepository
    }

    @Provides
    @Named("video_search")
    @Singleton
    internal fun providesVideoSearchRepository(
            @Named("search") searchRepository: NewsFeedRepository
    ): NewsFeedRepository {
        return searchRepository
    }
}
