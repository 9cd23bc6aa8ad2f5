package com.fenbevex.newsapps.view.newstabs.sections;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;

/**
 * The sections tab presenter NewsTabsModule gives NewsTabsPresenter. The sections page itself is
 * run by SectionsPresenter through PresenterAdapter.
 */
public class SectionsTabPresenterImpl implements SectionsTabPresenter {

    private NewsTabsContract.View view;

    public SectionsTabPresenterImpl(String name,
                                    String sectionsUrl,
                                    StoreKeyRepository<FeedStoreKey> storeKeyRepository,
                                    NewsFeedRepository newsFeedRepository,
                                    Bookmarks bookmarks,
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
}
