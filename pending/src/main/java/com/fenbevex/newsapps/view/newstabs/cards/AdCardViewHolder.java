package com.fenbevex.newsapps.view.newstabs.cards;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * A feed row that is a single ad view (used by AdCardBinder).
 */
public class AdCardViewHolder extends RecyclerView.ViewHolder {

    public final PublisherAdView adView;

    public AdCardViewHolder(PublisherAdView adView) {
        super(adView);
        this.adView = adView;
    }

    public void loadAd(PublisherAdRequest request) {
        adView.loadAd(request);
    }
}
