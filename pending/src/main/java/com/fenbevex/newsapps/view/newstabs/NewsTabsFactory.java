package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Builds the tabs and tab pages from the configuration, and names their icons and titles.
 */
public abstract class NewsTabsFactory {

    public abstract List<Tab> tabs(boolean hasPlayServices, boolean hasTabletWeatherFeed);

    public abstract List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters(
            boolean hasPlayServices, boolean hasTabletWeatherFeed);

    public abstract Drawable drawableForTabName(Context context, String name);

    public abstract String titleForTabname(Context context, String name);
}
