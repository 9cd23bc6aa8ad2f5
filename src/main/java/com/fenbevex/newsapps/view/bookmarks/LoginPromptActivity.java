/*
 * Shows a sign-in prompt whose bottom text depends on a prompt key read from the launching intent,
 * and closes itself once a user session exists. onCreate binds the views, resolves the key and
 * sets the text. onResume checks the injected user hub manager's session each time the screen
 * returns to the foreground. The three buttons either close the screen or hand off to the base
 * class's sign-in and create-account flows.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.view.base.BaseActivity;

import javax.inject.Inject;

public class LoginPromptActivity extends BaseActivity {

    /**
     * The %s is filled with the configured brand name in bottomText.
     */
    private final String BOOKMARK_STRING = "One account to bookmark stories and stay connected with %s";

    private String promptKey;

    @Inject
    IUserhubManager userHubManager;

    public static final String PROMPT_KEY = "prompt_key";
    public static final String BOOKMARK_PROMPT = "bookmark";
    public static final String AUTOPLAY = "autoplay";

    @BindView(R.id.top_txt)
    TextView topTextView;
    @BindView(R.id.bottom_txt)
    TextView bottomTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_prompt_layout);
        ButterKnife.bind(this);
        // Defaults to the bookmark prompt, so an intent without the extra still shows the bookmark
        // text.
        promptKey = BOOKMARK_PROMPT;

        if (getPromptKey() != null) {
            promptKey = getPromptKey();
        }

        bottomTextView.setText(bottomText());
    }

    /**
     * Returns null when there is no intent or when the intent lacks the extra, since
     * getStringExtra returns null for a missing key.
     */
    private String getPromptKey() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(PROMPT_KEY);
        }

        return null;
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so after the user signs in through a screen opened from here,
        // coming back closes the prompt.
        dismissIfLoggedIn();
    }

    private void dismissIfLoggedIn() {
        if (userHubManager.getCurrentSession() != null) {
            this.finish();
        }
    }

    private String bottomText() {
        // Compared ignoring case, so "BOOKMARK" also matches. Any other key, AUTOPLAY included,
        // gives an empty bottom text.
        if (promptKey.equalsIgnoreCase(BOOKMARK_PROMPT)) {
            return String.format(BOOKMARK_STRING, getConfiguration().getBrandName());
        } else  {
            return "";
        }
    }

    @OnClick(R.id.close_button)
    public void closePressed() {
        this.finish();
    }

    @OnClick(R.id.already_have_account_button)
    public void alreadyHaveAccountPressed() {
        openSignIn();
    }

    @OnClick(R.id.continue_with_email_btn)
    public void continueWithEmailPressed() {
        openCreateAccount();
    }
}
