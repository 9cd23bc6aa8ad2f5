package com.fenbevex.newsapps.view.newstabs;

/**
 * A per-tab presenter that NewsTabsPresenter hands its view to and tears down.
 */
public interface TabPresenter {
    void setView(NewsTabsContract.View view);

    void destroy();
}
