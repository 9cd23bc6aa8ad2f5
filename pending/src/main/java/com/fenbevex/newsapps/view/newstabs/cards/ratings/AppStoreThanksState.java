package com.fenbevex.newsapps.view.newstabs.cards.ratings;

/**
 * Thanks the rater for the store review.
 */
public class AppStoreThanksState extends SingleOptionState {

    public AppStoreThanksState(int layoutId) {
        super(layoutId);
    }
}
