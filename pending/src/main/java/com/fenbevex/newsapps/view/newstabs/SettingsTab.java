package com.fenbevex.newsapps.view.newstabs;

public class SettingsTab extends Tab {

    public SettingsTab(String name, String title) {
        super(name, title);
    }
}
