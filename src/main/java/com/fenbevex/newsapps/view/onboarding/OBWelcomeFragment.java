/*
 * Shows the onboarding welcome page: a greeting built from the host's brand name and a get-started
 * button. onAttach casts the host context to WelcomDelegate. onCreateView then reads the brand
 * name from that delegate and forwards the button click to it.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenbevex.newsapps.R;

public class OBWelcomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_started_ob_layout, container, false);
        TextView textView = view.findViewById(R.id.welcome_text_view);
        // Relies on onAttach having set the delegate; Android attaches a fragment before creating
        // its view.
        String stationName = mWelcomeDelegate.getBrandName();
        textView.setText(String.format(getString(R.string.welcome_to_format_string), stationName));

        Button getStartedButton = view.findViewById(R.id.get_started_btn);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWelcomeDelegate.continueClicked(v);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A failed cast is swallowed, and mWelcomeDelegate stays null.
            mWelcomeDelegate = (WelcomDelegate) context;
        } catch (ClassCastException e) {
            // NO OP
        }
        super.onAttach(context);
    }

    private WelcomDelegate mWelcomeDelegate;

    public interface WelcomDelegate {
        String getBrandName();

        void continueClicked(View v);
    }
}
