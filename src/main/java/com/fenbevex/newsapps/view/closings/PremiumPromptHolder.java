/*
 * Looks up the premium prompt's text and its two buttons in an inflated prompt view, so the caller
 * can set the text and click listeners.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

/**
 * The views of the premium prompt (layout_premium_prompt_alert).
 */
public class PremiumPromptHolder {
    public final TextView textView;
    public final View noThanksButton;
    public final View premiumButton;

    public PremiumPromptHolder(View view) {
        textView = view.findViewById(R.id.premium_prompt_text);
        noThanksButton = view.findViewById(R.id.no_thanks_button);
        premiumButton = view.findViewById(R.id.go_premium_button);
    }
}
