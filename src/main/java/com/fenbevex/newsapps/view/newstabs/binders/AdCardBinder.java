/*
 * Loads an ad into each bound ad card view holder through a PublisherAdRequest, optionally tagged
 * with a content URL. setShouldLoad can switch loading off, and cleanup tears down the holder's ad
 * view.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.AdCardViewHolder;

public class AdCardBinder extends MappedBinderAdapter.GenericBinder<AdCardViewHolder, Object> {

    /**
     * Starts true in the constructor; while false, binds leave the holder untouched.
     */
    private boolean shouldLoad;

    private String contentUrl;

    private final int AD_REFRESH_INTERVAL_MINUTES = 1;

    public AdCardBinder() {
        shouldLoad = true;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    protected void buildRequest(PublisherAdRequest.Builder builder) {
        // A null or empty URL leaves the request without a content URL rather than sending an
        // empty one.
        if (contentUrl != null && !contentUrl.equalsIgnoreCase("")) {
            builder.setContentUrl(contentUrl);
        }
    }

    public void setShouldLoad(boolean shouldLoad) {
        this.shouldLoad = shouldLoad;
    }

    @Override
    protected void bindForFeedAtPosition(AdCardViewHolder adCardViewHolder, Object newsFeed, int position) {
        if (!shouldLoad) {
            return;
        }
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // buildRequest is protected, so a subclass can add to the builder before the request is
        // built.
        buildRequest(builder);
        // While shouldLoad is set, builds and loads a new ad request on every bind, so each rebind
        // requests a fresh ad.
        adCardViewHolder.loadAd(builder.build());
    }

    private boolean needsLoading(Long lastLoadTime) {
        return lastLoadTime == null || isOverMinutesAgo(lastLoadTime, AD_REFRESH_INTERVAL_MINUTES);
    }

    private int minutesAgoFromTime(long timeInMillis) {
        return (int) (System.currentTimeMillis() - timeInMillis)/1000/60;
    }

    private boolean isOverMinutesAgo(long timeInMillis, int minutes) {
        return minutesAgoFromTime(timeInMillis) > minutes;
    }

    /**
     * Pauses the ad view, then destroys it; the holder's adView field still refers to the
     * destroyed view afterwards.
     */
    public void cleanup(AdCardViewHolder adCardViewHolder) {
        adCardViewHolder.adView.pause();
        adCardViewHolder.adView.destroy();
    }
}
