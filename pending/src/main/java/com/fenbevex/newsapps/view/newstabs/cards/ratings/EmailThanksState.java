package com.fenbevex.newsapps.view.newstabs.cards.ratings;

/**
 * Thanks the rater for the email feedback.
 */
public class EmailThanksState extends SingleOptionState {

    public EmailThanksState(int layoutId) {
        super(layoutId);
    }
}
