/*
 * Fetches the card configuration from the service at the given feed URL and saves each successful
 * answer as JSON in the private "ratings_card" preferences. On failure, it answers the saved copy
 * instead. Work runs on the io scheduler, and results arrive there too, since nothing switches
 * threads back.
 */
package com.fenbevex.newsapps.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the ratings card texts from the configured property feed. The last copy loaded is kept
 * and answered when the feed can't be reached.
 */
public class RatingsCardConfigRepository implements CardConfigurationRepository {
    private static final String KEY = "card_configuration";
    private final SharedPreferences preferences;
    private final String propertyFeedUrl;
    private final RatingsConfigurationService service;
    private final Gson gson = new Gson();

    public RatingsCardConfigRepository(Context context, String propertyFeedUrl, RatingsConfigurationService service) {
        this.preferences = context.getSharedPreferences("ratings_card", Context.MODE_PRIVATE);
        this.propertyFeedUrl = propertyFeedUrl;
        this.service = service;
    }

    @Override
    public Single<CardConfiguration> getConfiguration() {
        // With no feed URL, the remote step fails at once, so the saved copy, if any, is answered
        // without a request.
        Single<CardConfiguration> remote = propertyFeedUrl == null
                ? Single.error(new IllegalStateException("No ratings card feed configured"))
                : service.getCardConfiguration(propertyFeedUrl)
                .doOnSuccess(configuration -> preferences.edit().putString(KEY, gson.toJson(configuration)).apply());
        // The fallback handles every error, not only network ones. When nothing was ever saved,
        // the original error is passed on.
        return remote.onErrorResumeNext((Throwable error) -> {
            String saved = preferences.getString(KEY, null);
            return saved != null ? Single.just(gson.fromJson(saved, CardConfiguration.class)) : Single.error(error);
        }).subscribeOn(Schedulers.io());
    }
}
