package com.fenbevex.newsapps.view.newstabs.video;

import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;

/**
 * The video tab presenter NewsTabsModule provides: videos are a segment of the top stories page
 * (SegmentedTopStoriesPresenter), so this one does nothing.
 */
public class EmptyVideoTabPresenter implements VideoTabPresenter {

    @Override
    public void setView(NewsTabsContract.View view) {
    }

    @Override
    public void destroy() {
    }
}
