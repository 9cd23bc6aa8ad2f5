package com.fenbevex.newsapps.view.radar;

/**
 * The radar screen: the map, and a banner ad unless the user has an ad-free account or
 * subscription.
 */
public interface RadarContract {

    interface Presenter {
        void setView(View view);

        void create();

        void resume();

        void pause();
    }

    interface View {
        void render(ViewState viewState);
    }

    interface ViewState {
        boolean shouldShowAds();

        String adUnitId();
    }
}
