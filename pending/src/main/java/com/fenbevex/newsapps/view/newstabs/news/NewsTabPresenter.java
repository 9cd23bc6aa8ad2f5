package com.fenbevex.newsapps.view.newstabs.news;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.newstabs.TabPresenter;

import java.util.List;

public interface NewsTabPresenter extends TabPresenter {
    void closedRatingsCard(List<NewsFeed> feeds);
}
