package com.fenbevex.newsapps.view.newstabs.weather;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class WeatherTab extends Tab {

    private final Configuration configuration;

    public WeatherTab(String name, String title, Configuration configuration) {
        super(name, title);
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
