package com.fenbevex.newsapps.view.newstabs.search;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class SearchTab extends Tab {

    private final Configuration configuration;

    public SearchTab(String name, String title, Configuration configuration) {
        super(name, title);
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
