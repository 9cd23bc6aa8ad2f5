package com.fenbevex.newsapps.view.newstabs.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar across the top of a breaking story's card. Its colour comes from the layout; the card
 * shows it and BreakingAnimationUtil animates it.
 */
public class BreakingView extends View {

    public BreakingView(Context context) {
        super(context);
    }

    public BreakingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
