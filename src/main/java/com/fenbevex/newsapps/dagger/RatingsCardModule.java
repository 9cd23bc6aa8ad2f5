package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.NewsAppRatingCardManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RatingsCardModule {

    /**
     * The manager is also what NewsAppRatingCardManager.get() returns to code outside the graph.
     * appRatings is null when the configuration has no app-ratings section.
     */
    @Provides
    @Singleton
    RatingsCardManager providesRatingsCardManager(Context context, AppRatings appRatings,
                                                  CardConfigurationRepository cardConfigurationRepository) {
        return NewsAppRatingCardManager.init(context, appRatings, cardConfigurationRepository);
    }
}
