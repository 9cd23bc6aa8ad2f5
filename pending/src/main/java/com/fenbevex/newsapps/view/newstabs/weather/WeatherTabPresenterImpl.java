package com.fenbevex.newsapps.view.newstabs.weather;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;

/**
 * The weather tab presenter NewsTabsModule gives NewsTabsPresenter. The weather page itself is run
 * by WeatherPresenter through PresenterAdapter, and nothing calls the NewsTabsPresenter methods that
 * forward here, so these calls change nothing.
 */
public class WeatherTabPresenterImpl implements WeatherTabPresenter {

    private NewsTabsContract.View view;

    public WeatherTabPresenterImpl(String name,
                                   Context context,
                                   WeatherFeedRepository weatherFeedRepository,
                                   AddressUpdateService addressUpdateService,
                                   LocationRepository locationRepository,
                                   AnalyticsService analyticsService) {
    }

    @Override
    public void setView(NewsTabsContract.View view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void setCurrentLocationDialogSeen(boolean cancellationToolTipSeen, boolean locationToolTipSeen) {
    }

    @Override
    public void locationIconClicked() {
    }
}
