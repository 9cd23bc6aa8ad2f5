package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

/**
 * A thank-you text with an "ok" button (layout_single_option_view).
 */
public abstract class SingleOptionState extends RatingsCardState {

    public TextView reviewText;
    public Button okButton;

    public SingleOptionState(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bind(View view) {
        reviewText = view.findViewById(R.id.review_text);
        okButton = view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction("ok");
            }
        });
    }
}
