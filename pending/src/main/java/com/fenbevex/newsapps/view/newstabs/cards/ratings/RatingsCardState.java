package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;

/**
 * One step of the rate-the-app card. The card inflates the state's layout and hands it to bind(),
 * and the state reports its buttons to the action listener as actions ("marked_star",
 * "submits_stars", "sure", "no_thanks", "ok").
 */
public abstract class RatingsCardState {

    public interface ActionListener {
        void actionInState(String action, RatingsCardState state);

        void onClose(RatingsCardState state);
    }

    private final int layoutId;
    private ActionListener actionListener;

    public RatingsCardState(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Finds this state's views in its freshly inflated layout and wires their clicks.
     */
    public abstract void bind(View view);

    protected void notifyAction(String action) {
        if (actionListener != null) {
            actionListener.actionInState(action, this);
        }
    }
}
