package com.fenbevex.newsapps.view.feed;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem;

import java.util.List;

/**
 * The single-feed screen (FeedActivity) and its presenter (FeedPresenter).
 */
public interface FeedContract {

    interface Presenter {
        void create();

        void destroy();

        void pause();

        void resume();

        void setView(View view);

        void setUrl(String url);

        void setAdUnitId(String adUnitId);

        void setLimit(int limit);

        void setFeedTitle(String title);

        void refresh();

        void openedItem(NewsItem item);

        void reachedBottom();
    }

    interface View {
        void setShouldShowAds(boolean shouldShowAds);

        void showError(Exception e);

        void showItems(List<NewsViewItem<?, ?>> items);

        void addItems(List<NewsViewItem<?, ?>> items);

        void setRefreshing(boolean refreshing);

        void showToastWithText(String text);

        void showLoadingToast();

        void showNoFurtherResultsToast();

        void showProgress();
    }
}
