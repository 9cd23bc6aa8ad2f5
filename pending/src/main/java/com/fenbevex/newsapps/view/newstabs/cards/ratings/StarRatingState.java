package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

/**
 * The first step: a row of stars and a Submit button that appears once a star is marked.
 */
public class StarRatingState extends RatingsCardState {

    public TextView textView;
    public Button submitButton;
    private int lastPositionMarked = -1;

    public StarRatingState(int layoutId) {
        super(layoutId);
    }

    /**
     * Zero-based index of the last star tapped, or -1 before any tap.
     */
    public int getLastPositionMarked() {
        return lastPositionMarked;
    }

    @Override
    public void bind(View view) {
        textView = view.findViewById(R.id.rating_text);
        submitButton = view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction("submits_stars");
            }
        });

        final ViewGroup starRow = view.findViewById(R.id.star_row);
        for (int i = 0; i < starRow.getChildCount(); i++) {
            final int position = i;
            starRow.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastPositionMarked = position;
                    // Every star up to the tapped one shows as marked.
                    for (int j = 0; j < starRow.getChildCount(); j++) {
                        starRow.getChildAt(j).setSelected(j <= position);
                    }
                    notifyAction("marked_star");
                }
            });
        }
    }
}
