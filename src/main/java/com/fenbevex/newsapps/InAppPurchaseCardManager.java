package com.fenbevex.newsapps;

/**
 * The remove-ads card shown among a story's pages once the user has read enough stories.
 */
public interface InAppPurchaseCardManager {

    void addReadTitle(String title);

    boolean shouldShowPurchaseCard();

    void setSeen(boolean seen);

    /**
     * Starts counting anew, so the card can come back.
     */
    void reset();
}
