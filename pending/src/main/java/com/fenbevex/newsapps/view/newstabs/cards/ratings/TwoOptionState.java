package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

/**
 * A prompt with "sure" and "no thanks" buttons (layout_two_option_view).
 */
public abstract class TwoOptionState extends RatingsCardState {

    public TextView reviewText;
    public Button sureButton;
    public Button noThanksButton;

    public TwoOptionState(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bind(View view) {
        reviewText = view.findViewById(R.id.review_text);
        sureButton = view.findViewById(R.id.sure_button);
        noThanksButton = view.findViewById(R.id.no_thanks_button);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction("sure");
            }
        });
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAction("no_thanks");
            }
        });
    }
}
