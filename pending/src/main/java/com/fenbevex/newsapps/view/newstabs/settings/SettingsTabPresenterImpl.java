package com.fenbevex.newsapps.view.newstabs.settings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;

/**
 * The settings tab presenter NewsTabsModule gives NewsTabsPresenter. The settings page itself is
 * run by SettingsPresenter through PresenterAdapter.
 */
public class SettingsTabPresenterImpl implements SettingsTabPresenter {

    private NewsTabsContract.View view;

    public SettingsTabPresenterImpl(String name,
                                    AnalyticsService analyticsService,
                                    IUserhubManager userhubManager,
                                    SettingsRepository settingsRepository,
                                    SharedPreferences appPreferences,
                                    NoAdsManager noAdsManager) {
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
