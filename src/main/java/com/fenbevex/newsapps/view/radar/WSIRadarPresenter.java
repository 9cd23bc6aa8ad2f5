/*
 * Decides whether the radar screen shows a banner ad and renders that choice through
 * RadarContract.View. create renders the cached answer synchronously. resume then asks
 * adStateManager again on an io thread and renders the fresh answer on the main thread. setView
 * must come before create or resume, because both call view without checking it.
 */
package com.fenbevex.newsapps.view.radar;

import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Tells the radar screen whether to show its ad: the cached answer at once, then the answer
 * checked against the owned subscriptions on every resume.
 */
public class WSIRadarPresenter implements RadarContract.Presenter {

    private final Configuration configuration;
    private final IAdStateManager adStateManager;
    private RadarContract.View view;
    private Disposable adsSubscription;

    @Inject
    public WSIRadarPresenter(Configuration configuration, IAdStateManager adStateManager) {
        this.configuration = configuration;
        this.adStateManager = adStateManager;
    }

    @Override
    public void setView(RadarContract.View view) {
        this.view = view;
    }

    @Override
    public void create() {
        view.render(new ViewState(adStateManager.cachedShouldShowAds()));
    }

    @Override
    public void resume() {
        // The previous subscription is disposed first, so repeated resumes never leave two
        // requests rendering.
        pause();
        adsSubscription = adStateManager.shouldShowAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showAds -> view.render(new ViewState(showAds)), error -> {
                    // The cached answer rendered in create stays.
                });
    }

    @Override
    public void pause() {
        // The field is null until the first resume. After a pause the disposed subscription stays
        // in it, and disposing it again does nothing.
        if (adsSubscription != null) {
            adsSubscription.dispose();
        }
    }

    /**
     * This is an inner class, so adUnitId reads the presenter's configuration each time it is
     * called.
     */
    private class ViewState implements RadarContract.ViewState {
        private final boolean showAds;

        ViewState(boolean showAds) {
            this.showAds = showAds;
        }

        @Override
        public boolean shouldShowAds() {
            return showAds;
        }

        @Override
        public String adUnitId() {
            return configuration.getFullAdUnitId() + "radar";
        }
    }
}
