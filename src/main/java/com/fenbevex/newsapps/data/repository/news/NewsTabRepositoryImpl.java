/*
 * Gives the NewsTabRepository interface, which declares no members, a concrete class that can be
 * built from a news feed repository, the weather URL, store and location, the ratings card and ad
 * state managers and an item limit.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.nytimes.android.external.store3.base.impl.Store;

public class NewsTabRepositoryImpl implements NewsTabRepository {

    public NewsTabRepositoryImpl(NewsFeedRepository newsFeedRepository,
                                 String weatherUrl,
                                 LocationRepository locationRepository,
                                 Store<WeatherFeed, FeedStoreKey> weatherStore,
                                 RatingsCardManager ratingsCardManager,
                                 IAdStateManager adStateManager,
                                 int itemLimit) {
    }
}
