/*
 * Defines the two sides of the tab screen. The presenter takes the view, lifecycle calls, tab
 * switches, read titles per source and user actions. Owned SKUs, onboarding, push settings, the
 * no-ads purchase and user resources go back through the view.
 */
package com.fenbevex.newsapps.view.newstabs;

import java.util.List;
import java.util.Set;

/**
 * The tab screen's presenter and the view it drives (NewsTabsActivity).
 */
public interface NewsTabsContract {

    interface Presenter {
        void setView(View view);

        void create();

        void resume();

        void pause();

        void destroy();

        void movedToTabAtPosition(Tab tab, int position);

        void readTitlesForSource(Set<String> titles, String source);

        void openNoAdsPurchase();

        void logout();

        void incrementAppOpenCount();
    }

    interface View {
        void ownedSkus(List<String> skus);

        void showOnboarding();

        void showPushSettings();

        void openNoAdsPurchase();

        void saveUserResources(List<?> resources);
    }
}
