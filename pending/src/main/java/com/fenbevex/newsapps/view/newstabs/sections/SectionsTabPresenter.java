package com.fenbevex.newsapps.view.newstabs.sections;

import com.fenbevex.newsapps.view.newstabs.TabPresenter;

public interface SectionsTabPresenter extends TabPresenter {
}
