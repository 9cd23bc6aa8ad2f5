/*
 * Hosts a LoginFragment and relays between it and ClosingsLoginPresenter: the fragment reports the
 * credentials through login, the presenter signs in and syncs the organizations, then calls
 * gotResult or gotError. The toolbar's submit button triggers the fragment's own submit and stays
 * disabled until an error or the next resume, so the form cannot be sent twice. Pausing clears the
 * presenter's pending sign-in.
 */
package com.fenbevex.newsapps.view.closings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.login.BaseFormFragment;
import com.fenbevex.newsapps.view.login.LoginContract;
import com.fenbevex.newsapps.view.login.LoginFragment;

import javax.inject.Inject;

/**
 * The sign-in form, opened from the closings screen's sync item. It closes once signed in.
 */
public class ClosingsLoginActivity extends BaseActivity implements LoginFragment.LoginDelegate, LoginContract.View {

    private static final String LOGIN_TAG = "Login";

    @Inject
    ClosingsLoginPresenter presenter;

    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userhub_login);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Sync Organizations");

        // The shared login layout's skip button is hidden, so this screen is left only by signing
        // in or going back.
        findViewById(R.id.skip_button).setVisibility(View.GONE);
        submitButton = findViewById(R.id.submit_button);
        // The button is disabled before submitting so a second tap cannot start another sign-in;
        // gotError and onResume enable it again.
        submitButton.setOnClickListener(view -> {
            view.setEnabled(false);
            ((BaseFormFragment) getSupportFragmentManager().findFragmentByTag(LOGIN_TAG)).submit();
        });

        // Added only on first creation; after a configuration change the fragment manager restores
        // the fragment tagged LOGIN_TAG, so the lookup in the click handler still finds it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_register_fragment_container, new LoginFragment(), LOGIN_TAG)
                    .commit();
        }
        presenter.setView(this);
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled here because onPause clears the presenter's request, whose result would
        // otherwise never arrive to enable it.
        submitButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void login(String email, String pass) {
        presenter.login(email, pass);
    }

    @Override
    public void needAccountButtonClicked(View view) {
        openCreateAccount();
    }

    @Override
    public void forgotPasswordButtonPressed(View view) {
        openForgotPasswordPage();
    }

    @Override
    public void gotResult(UserhubSession session, String email) {
        // Stores the email used for the sign-in before the screen closes.
        Utils.setUsersEmail(this, email);
        finish();
    }

    @Override
    public void gotError(Exception error) {
        // The same message appears for every failure, whatever error came back.
        Toast.makeText(this, "Could not sign in. Please check your email and password.", Toast.LENGTH_LONG).show();
        submitButton.setEnabled(true);
    }
}
