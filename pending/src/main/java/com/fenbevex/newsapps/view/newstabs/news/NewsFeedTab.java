package com.fenbevex.newsapps.view.newstabs.news;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class NewsFeedTab extends Tab {

    private final Configuration configuration;

    public NewsFeedTab(String name, String title, Configuration configuration) {
        super(name, title);
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
