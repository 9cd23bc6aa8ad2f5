package com.fenbevex.newsapps.view.newstabs.sections;

import com.fenbevex.newsapps.view.newstabs.Tab;

public class SectionsTab extends Tab {

    public SectionsTab(String name, String title) {
        super(name, title);
    }
}
