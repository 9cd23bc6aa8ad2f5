/*
 * Wires the tabbed news screen: a singleton NewsTabsFactory built from feed, weather, settings and
 * analytics dependencies, plus one presenter per tab. The tab presenters are unscoped, so each
 * injection site gets a new instance. The news and video tabs receive EmptyNewsTabPresenter and
 * EmptyVideoTabPresenter, while weather, search, sections and settings get implementations built
 * from injected repositories and the default preferences. Feed repositories are told apart by
 * @Named qualifiers, which must match the names used where they are bound.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.newstabs.EmptyNewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactory;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactoryImpl;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenterImpl;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenterImpl;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenterImpl;
import com.fenbevex.newsapps.view.newstabs.video.EmptyVideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenterImpl;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class NewsTabsModule {
    /**
     * Singleton, so every screen shares one factory and the repositories and preferences it
     * captures. The "news", "video" and "sections" feeds are SimpleNewsFeedRepository bindings,
     * while "search" is a NewsFeedRepository; qualifier and type together form the lookup key.
     */
    @Singleton
    @Provides
    NewsTabsFactory providesNewsTabsFactory(Context context,
                                            AddressUpdateService addressUpdateService,
                                            Configuration configuration,
                                            IAdStateManager adStateManager,
                                            SimpleWeatherRepository weatherRepository,
                                            @Named("news") SimpleNewsFeedRepository newsFeedRepository,
                                            NewsViewItemFactory viewItemFactory,
                                            @Named("video") SimpleNewsFeedRepository videoFeedRepository,
                                            @Named("sections") SimpleNewsFeedRepository sectionFeedRepository,
                                            @Named("search") NewsFeedRepository searchFeedRepository,
                                            StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository,
                                            SettingsRepository settingsRepository,
                                            AnalyticsService analyticsService,
                                            IUserhubManager userhubManager) {

        // Opens the private preferences file current_location_prefs; within a process
        // getSharedPreferences returns the same instance for the same name, so other code using
        // that name shares this data. The constructor call below follows NewsTabsFactoryImpl's
        // positional order, not this method's parameter order (feedStoreKeyRepository comes before
        // searchFeedRepository), so edits must match the constructor signature.
        SharedPreferences locationPrefs = context.getSharedPreferences("current_location_prefs", Context.MODE_PRIVATE);
        // The factory also receives app preferences from Utils.getAppPreferences, a separate
        // preferences object from locationPrefs.
        return new NewsTabsFactoryImpl(configuration,
                adStateManager,
                weatherRepository,
                locationPrefs,
                addressUpdateService,
                newsFeedRepository,
                videoFeedRepository,
                sectionFeedRepository,
                feedStoreKeyRepository,
                searchFeedRepository,
                viewItemFactory,
                Utils.getAppPreferences(context),
                settingsRepository,
                analyticsService,
                userhubManager);
    }

    /**
     * Takes no dependencies; every request builds a new EmptyNewsTabPresenter, and
     * providesVideoTabPresenter does the same with EmptyVideoTabPresenter.
     */
    @Provides
    NewsTabPresenter providesNewsTabPresenter() {
        return new EmptyNewsTabPresenter();
    }

    @Provides
    VideoTabPresenter providesVideoTabPresenter() {
        return new EmptyVideoTabPresenter();
    }

    /**
     * Builds a new weather presenter per injection; after the literal and the context, the
     * arguments follow WeatherTabPresenterImpl's order, which puts addressUpdateService before
     * locationRepository.
     */
    @Provides
    WeatherTabPresenter providesWeatherPresenter(Context context,
                                                 Configuration configuration,
                                                 WeatherFeedRepository weatherFeedRepository,
                                                 LocationRepository locationRepository,
                                                 AddressUpdateService addressUpdateService,
                                                 AnalyticsService analyticsService) {
        return new WeatherTabPresenterImpl("Weather Tab",
                context,
                weatherFeedRepository,
                addressUpdateService,
                locationRepository,
                analyticsService);
    }

    /**
     * The SharedPreferences here is the unqualified binding, meaning ApplicationModule's default
     * preferences, not the current_location_prefs file opened for the factory.
     */
    @Provides
    SearchTabPresenter providesSearchPresenter(
            Context context,
            StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository,
            @Named("search") NewsFeedRepository newsFeedRepository,
            Search search,
            SharedPreferences appPreferences,
            AnalyticsService analyticsService) {
        return new SearchTabPresenterImpl("Search Tab",
                feedStoreKeyRepository,
                newsFeedRepository,
                search,
                appPreferences,
                analyticsService);
    }

    @Provides
    SectionsTabPresenter providesSectionPresenter(
            Context context,
            Urls urls,
            Bookmarks bookmarks,
            StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository,
            @Named("sections") NewsFeedRepository newsFeedRepository,
            AnalyticsService analyticsService) {
        String sectionsUrl = urls.getSections();
        return new SectionsTabPresenterImpl("Sections Tab",
                sectionsUrl,
                feedStoreKeyRepository,
                newsFeedRepository,
                bookmarks,
                analyticsService);
    }

    /**
     * Builds a new settings presenter per injection, sharing the default preferences binding and
     * whatever NoAdsManager the graph supplies.
     */
    @Provides
    SettingsTabPresenter providesSettingsPresenter(SettingsRepository settingsRepository,
                                                   AnalyticsService analyticsService,
                                                   IUserhubManager userhubManager,
                                                   SharedPreferences appPreferences,
                                                   NoAdsManager noAdsManager) {
        return new SettingsTabPresenterImpl("Settings Tab",
                analyticsService,
                userhubManager,
                settingsRepository,
                appPreferences,
                noAdsManager);
    }
}
