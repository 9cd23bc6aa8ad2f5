package com.fenbevex.newsapps.view.newstabs.weather;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

/**
 * The weather tab on tablets with a weather map beside the feed, which needs Play services.
 */
public class WeatherTabletTab extends Tab {

    private final Configuration configuration;
    private boolean hasPlayServices;

    public WeatherTabletTab(String name, String title, Configuration configuration) {
        super(name, title);
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public boolean hasPlayServices() {
        return hasPlayServices;
    }

    public void setHasPlayServices(boolean hasPlayServices) {
        this.hasPlayServices = hasPlayServices;
    }
}
