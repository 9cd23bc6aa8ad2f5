package com.fenbevex.newsapps.view.newstabs.video;

import com.fenbevex.newsapps.view.newstabs.TabPresenter;

public interface VideoTabPresenter extends TabPresenter {
}
