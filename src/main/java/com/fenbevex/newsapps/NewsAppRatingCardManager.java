/*
 * Decides when the rate-the-app card is due, from counters kept in the "ratings_card" preferences
 * and from card texts held only in memory. incrementAppOpen counts opens, setSeenRatingsCard stops
 * the card, and updateConfigurationIfNeeded fills the texts that shouldShowRatingsCard also
 * requires. The texts are not stored, so after each process start updateConfigurationIfNeeded or
 * setLatestCardConfiguration must run before the card can show. init must be called before get,
 * which returns null until then.
 */
package com.fenbevex.newsapps;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.model.configuration.AppRatings;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;

/**
 * Shows the rate-the-app card from the third app open on, until the user closes it, and only when
 * the station has app ratings configured and the card's texts have been loaded.
 */
public class NewsAppRatingCardManager implements RatingsCardManager {

    /**
     * The count starts at 0, so the third incrementAppOpen stores 3 and meets this threshold.
     */
    private static final int APP_OPENS_BEFORE_CARD = 3;
    private static final String PREFS = "ratings_card";
    private static final String APP_OPENS = "app_opens";
    private static final String SEEN = "seen_ratings_card";
    private static final String LAST_STATE = "last_state";

    /**
     * Each init call replaces it, and get returns the instance registered last.
     */
    private static NewsAppRatingCardManager instance;

    private final AppRatings appRatings;
    private final CardConfigurationRepository cardConfigurationRepository;
    private final SharedPreferences sharedPreferences;
    /**
     * Null until loaded, which keeps the card hidden.
     */
    private CardConfiguration latestCardConfiguration;

    public NewsAppRatingCardManager(Context context, AppRatings appRatings, CardConfigurationRepository cardConfigurationRepository) {
        this.appRatings = appRatings;
        this.cardConfigurationRepository = cardConfigurationRepository;
        this.sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Registers the instance that get() returns.
     */
    public static NewsAppRatingCardManager init(Context context, AppRatings appRatings, CardConfigurationRepository cardConfigurationRepository) {
        instance = new NewsAppRatingCardManager(context, appRatings, cardConfigurationRepository);
        return instance;
    }

    public static NewsAppRatingCardManager get() {
        return instance;
    }

    @Override
    public void incrementAppOpen() {
        // Counts up from 0 when nothing is stored. apply writes to disk in the background, but
        // later reads on the same preferences see the new count at once.
        sharedPreferences.edit().putInt(APP_OPENS, sharedPreferences.getInt(APP_OPENS, 0) + 1).apply();
    }

    @Override
    public boolean shouldShowRatingsCard() {
        // All four conditions must hold. For example, with ratings configured, texts loaded, seen
        // false and 2 opens stored, this gives false until the next incrementAppOpen.
        return appRatings != null
                && latestCardConfiguration != null
                && !sharedPreferences.getBoolean(SEEN, false)
                && sharedPreferences.getInt(APP_OPENS, 0) >= APP_OPENS_BEFORE_CARD;
    }

    @Override
    public String getLastState() {
        // Gives an empty string when no state has been stored yet.
        return sharedPreferences.getString(LAST_STATE, "");
    }

    @Override
    public void setLastState(String lastState) {
        sharedPreferences.edit().putString(LAST_STATE, lastState).apply();
    }

    @Override
    public void setSeenRatingsCard(boolean seen) {
        sharedPreferences.edit().putBoolean(SEEN, seen).apply();
    }

    @Override
    public void setLatestCardConfiguration(CardConfiguration cardConfiguration) {
        latestCardConfiguration = cardConfiguration;
    }

    /**
     * Loads the card's texts unless they are loaded already.
     */
    @Override
    public Single<CardConfiguration> updateConfigurationIfNeeded() {
        // Once a copy is held it is returned without a repository call, so the texts are not
        // refreshed here.
        if (latestCardConfiguration != null) {
            return Single.just(latestCardConfiguration);
        }
        // Caches the texts only on success. An error passes through to the subscriber and leaves
        // the field null, so the next call asks the repository again.
        return cardConfigurationRepository.getConfiguration().doOnSuccess(this::setLatestCardConfiguration);
    }
}
