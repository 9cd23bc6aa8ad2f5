package com.fenbevex.newsapps.view.newstabs.settings;

import com.fenbevex.newsapps.view.newstabs.TabPresenter;

public interface SettingsTabPresenter extends TabPresenter {
}
