package com.fenbevex.newsapps;

import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;

/**
 * The rate-the-app card: when it is due, the step the user reached, and its texts.
 */
public interface RatingsCardManager {

    void incrementAppOpen();

    boolean shouldShowRatingsCard();

    String getLastState();

    void setLastState(String lastState);

    void setSeenRatingsCard(boolean seen);

    void setLatestCardConfiguration(CardConfiguration cardConfiguration);

    Single<CardConfiguration> updateConfigurationIfNeeded();
}
