package com.fenbevex.newsapps.view.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Insider sign-in page. No pager shows it; its host implements InsiderDelegate.
 */
public class OBInsiderFragment extends Fragment {

    public interface InsiderDelegate {
        void signInButtonPressed(View v);
    }
}
