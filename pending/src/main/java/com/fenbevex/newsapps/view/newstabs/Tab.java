package com.fenbevex.newsapps.view.newstabs;

/**
 * A tab of the tab screen: its name (the key the factory switches on) and its title.
 */
public class Tab {

    private final String name;
    private final String title;

    public Tab(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
