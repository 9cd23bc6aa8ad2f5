/*
 * Declares how the graph builds its NewsViewItemFactory. Because of @Singleton, a component hands
 * out one NewsViewItemFactoryImpl, built from the configuration and the ad state, ratings card,
 * weather, location, read-stories, card-configuration and analytics collaborators.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.NewsViewItemFactoryImpl;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ViewModule {

    /**
     * Cards start neither emphasized nor compact; presenters switch that through the with* methods.
     */
    @Provides
    @Singleton
    NewsViewItemFactory providesViewItemFactory(Configuration configuration,
                                                IAdStateManager adStateManager,
                                                WeatherFeedRepository weatherFeedRepository,
                                                RatingsCardManager ratingsCardManager,
                                                @Named("news") ReadStoriesRepository readStoriesRepository,
                                                CardConfigurationRepository cardConfigurationRepository,
                                                SimpleWeatherRepository simpleWeatherRepository,
                                                LocationRepository locationRepository,
                                                AnalyticsService analyticsService) {
        // The constructor takes its arguments in a different order from this method's parameters:
        // weather feed before ad state, and read stories after card configuration. A new
        // dependency has to be placed by the constructor's order. The read-stories repository
        // passed in is the one bound under the name "news".
        return new NewsViewItemFactoryImpl(configuration, false, false, false,
                weatherFeedRepository,
                adStateManager,
                ratingsCardManager,
                cardConfigurationRepository,
                readStoriesRepository,
                simpleWeatherRepository,
                locationRepository,
                analyticsService);
    }
}
