/*
 * Builds Google Publisher ad requests for a news item's story page. A shared builder sets fname
 * and position targeting and uses the item's link as the content URL. The bottom request also adds
 * license targeting for premium items. The ad unit id is the stored base id with the item's
 * normalized category appended. decorateFragmentForItem derives that category and id, and the
 * showAds flag is only stored and read through its accessors.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

public class StoryAdDecorator implements ArticleFragmentDecorator {

    private static final String LOADED_TAG = "loaded";

    private String adUnitId;
    /**
     * True until setShowAds changes it.
     */
    private boolean showAds = true;

    public StoryAdDecorator(String adUnitId) {
        super();
        this.adUnitId = adUnitId;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean shouldShowAds() {
        return showAds;
    }

    /**
     * A null category becomes empty and spaces become underscores, so "Local News" gives
     * "Local_News".
     */
    private String categoryForItem(NewsItem item) {
        String category = item.getCategory();
        if (category == null || category.equals(null))
            category = "";

        category = category.replace(" ", "_");
        return category;
    }

    /**
     * Joins the two parts with no separator, so base "X/" and category "Local_News" give
     * "X/Local_News". Subclasses may override the rule.
     */
    protected String adUnitIdForCategory(String category) {
        return adUnitId + category;
    }

    private PublisherAdRequest topAdRequestForItem(NewsItem item) {

        PublisherAdRequest.Builder builder = defaultBuilderWithPosAndItem("above", item);
        return builder.build();
    }

    /**
     * Shared by the top ("above") and bottom ("below") requests. The content URL is set only when
     * the link is non-null and not empty.
     */
    private PublisherAdRequest.Builder defaultBuilderWithPosAndItem(String pos, NewsItem item) {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder()
            .addCustomTargeting("fname", "home")
            .addCustomTargeting("pos", pos);

        String link = item.getLink();
        if (link != null && !link.equalsIgnoreCase("")){
            builder.setContentUrl(link);
        }
        return builder;
    }

    private PublisherAdRequest bottomAdRequestForItem(NewsItem item) {
        PublisherAdRequest.Builder builder = defaultBuilderWithPosAndItem("below", item);
        // Only items whose license equals "premium", ignoring case, get the extra license and sub
        // targeting.
        if (isPremium(item)) {
            builder.addCustomTargeting("license", "premium");
            builder.addCustomTargeting("sub", "false");
        }
        return builder.build();
    }

    private boolean isPremium(NewsItem item) {
        return item.getLicense() != null && item.getLicense().equalsIgnoreCase("premium");
    }

    /**
     * Keeps the ad view, its container and the flag it was given. Each callback only passes
     * through to AdListener's default.
     */
    private class StoryAdListener extends AdListener {

        private ViewGroup adLayout;
        private boolean showAds;
        private PublisherAdView ad;

        public StoryAdListener(PublisherAdView ad, ViewGroup adLayout, boolean showAds) {
            super();
            this.ad = ad;
            this.adLayout = adLayout;
            this.showAds = showAds;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    }

    @Override
    public void decorateFragmentForItem(ArticleFragment storyFragment, NewsItem item) {
        String category = categoryForItem(item);
        adUnitIdForCategory(category);
    }
}
