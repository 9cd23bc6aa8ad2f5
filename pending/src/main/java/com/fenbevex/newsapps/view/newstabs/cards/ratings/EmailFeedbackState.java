package com.fenbevex.newsapps.view.newstabs.cards.ratings;

/**
 * Asks an unhappy rater to send feedback by email.
 */
public class EmailFeedbackState extends TwoOptionState {

    public EmailFeedbackState(int layoutId) {
        super(layoutId);
    }
}
