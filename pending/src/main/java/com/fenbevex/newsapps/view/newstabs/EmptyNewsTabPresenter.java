package com.fenbevex.newsapps.view.newstabs;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;

import java.util.List;

/**
 * The news tab presenter NewsTabsModule provides: the top stories page does its own work
 * (SegmentedTopStoriesPresenter), so this one does nothing.
 */
public class EmptyNewsTabPresenter implements NewsTabPresenter {

    @Override
    public void setView(NewsTabsContract.View view) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void closedRatingsCard(List<NewsFeed> feeds) {
    }
}
