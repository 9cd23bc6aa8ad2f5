package com.fenbevex.newsapps.view.newstabs.cards.ratings;

/**
 * Asks a happy rater to review the app in the store.
 */
public class AppStoreFeedbackState extends TwoOptionState {

    public AppStoreFeedbackState(int layoutId) {
        super(layoutId);
    }
}
