package com.fenbevex.newsapps.view.newstabs.search;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;

/**
 * The search tab presenter NewsTabsModule gives NewsTabsPresenter. The search page itself is run
 * by SearchPresenter through PresenterAdapter, and nothing calls the NewsTabsPresenter method that
 * forwards here, so the call changes nothing.
 */
public class SearchTabPresenterImpl implements SearchTabPresenter {

    private NewsTabsContract.View view;

    public SearchTabPresenterImpl(String name,
                                  StoreKeyRepository<FeedStoreKey> storeKeyRepository,
                                  NewsFeedRepository newsFeedRepository,
                                  Search search,
                                  SharedPreferences appPreferences,
                                  AnalyticsService analyticsService) {
    }

    @Override
    public void setView(NewsTabsContract.View view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void clearButtonPressed() {
    }
}
