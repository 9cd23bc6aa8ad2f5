package com.fenbevex.newsapps.view.newstabs.video;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.Tab;

public class VideoFeedTab extends Tab {

    private final Configuration configuration;

    public VideoFeedTab(String name, String title, Configuration configuration) {
        super(name, title);
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
