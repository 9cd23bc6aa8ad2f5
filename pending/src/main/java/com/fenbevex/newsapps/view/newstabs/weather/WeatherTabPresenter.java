package com.fenbevex.newsapps.view.newstabs.weather;

import com.fenbevex.newsapps.view.newstabs.TabPresenter;

public interface WeatherTabPresenter extends TabPresenter {
    void setCurrentLocationDialogSeen(boolean cancellationToolTipSeen, boolean locationToolTipSeen);

    void locationIconClicked();
}
