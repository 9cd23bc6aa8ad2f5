package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.R;

/**
 * Last onboarding page, shown once the user has signed in: continue finishes onboarding, back
 * returns to the account page.
 */
public class OBSuccessFragment extends Fragment {

    private SuccessDelegate mSuccessDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_success_layout, container, false);
        view.findViewById(R.id.ob_success_continue_btn).setOnClickListener(v -> mSuccessDelegate.continueSuccessClicked(v));
        view.findViewById(R.id.ob_success_back_btn).setOnClickListener(v -> mSuccessDelegate.onSuccessBackPressed(v));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // A failed cast is swallowed, leaving mSuccessDelegate unset.
        try {
            mSuccessDelegate = (SuccessDelegate) context;
        } catch (ClassCastException e) {
            // NO OP
        }
        super.onAttach(context);
    }

    public interface SuccessDelegate {
        void continueSuccessClicked(View v);

        void onSuccessBackPressed(View v);
    }
}
