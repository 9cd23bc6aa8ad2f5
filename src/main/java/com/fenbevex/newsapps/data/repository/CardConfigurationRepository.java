/*
 * A single read: getConfiguration answers the ratings card configuration once, or fails.
 */
package com.fenbevex.newsapps.data.repository;

import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;

/**
 * Texts of the ratings card.
 */
public interface CardConfigurationRepository {
    Single<CardConfiguration> getConfiguration();
}
