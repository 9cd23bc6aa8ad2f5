package com.fenbevex.newsapps.view.newstabs.search;

import com.fenbevex.newsapps.view.newstabs.TabPresenter;

public interface SearchTabPresenter extends TabPresenter {
    void clearButtonPressed();
}
