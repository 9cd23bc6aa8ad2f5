/*
 * Shows the onboarding account page: a line of text with the station name and four buttons for
 * email sign-up, existing account, forgotten password and skip. The station name travels in the
 * fragment arguments that fragmentWithStationName sets. onAttach casts the hosting context to
 * CreateAccountDelegate, and every button click is forwarded to it; the fragment takes no action
 * itself.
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

public class OBCreateAccountFragment extends Fragment {

    private static final String STATION_NAME = "station_name";

    /**
     * The name is stored in the arguments rather than a field, so it survives when Android
     * recreates the fragment through its no-argument constructor.
     */
    public static OBCreateAccountFragment fragmentWithStationName(String stationName) {
        Bundle args = new Bundle();
        args.putString(STATION_NAME, stationName);
        OBCreateAccountFragment fragment = new OBCreateAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_account_ob_layout, container, false);
        Button email = view.findViewById(R.id.continue_with_email_btn);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountDelegate.emailLoginClicked(v);
            }
        });

        Button alreadyHave = view.findViewById(R.id.already_have_account_button);
        alreadyHave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountDelegate.alreadyHaveAccountClicked(v);
            }
        });

        Button skipButton = view.findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountDelegate.skipButtonPressed(v);
            }
        });

        Button forgotPasswordBtn = view.findViewById(R.id.forgot_password_btn);
        forgotPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountDelegate.forgotPasswordPressed(v);
            }
        });
        TextView textView = view.findViewById(R.id.account_text_view);
        // getStationName reads the arguments, so the fragment must be created through
        // fragmentWithStationName; otherwise getArguments returns null.
        textView.setText(String.format(getString(R.string.ob_single_account_format_string), getStationName()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private String getStationName() {
        return getArguments().getString(STATION_NAME);
    }


    @Override
    public void onAttach(Context context) {
        // A host that does not implement CreateAccountDelegate is passed over here, and
        // mAccountDelegate stays null.
        try {
            mAccountDelegate = (CreateAccountDelegate) context;
        } catch (ClassCastException e) {
            // NO OP
        }
        super.onAttach(context);
    }

    /**
     * Set in onAttach, which Android runs before onCreateView, so the click listeners find it
     * assigned when the host implements the interface.
     */
    private CreateAccountDelegate mAccountDelegate;

    /**
     * Callbacks the hosting activity implements; each one receives the button that was clicked.
     */
    public interface CreateAccountDelegate {
        void emailLoginClicked(View v);

        void alreadyHaveAccountClicked(View v);

        void forgotPasswordPressed(View v);

        void skipButtonPressed(View v);
    }

}
