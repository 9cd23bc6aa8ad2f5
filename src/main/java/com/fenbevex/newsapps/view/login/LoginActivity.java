/*
 * Hosts the login and registration forms as two fragments in one container, showing one and hiding
 * the other, and forwards what they submit to a LoginPresenter. The submit button shows a loading
 * dialog, disables itself and calls submit() on the visible form. The form then calls back into
 * login or register here, which pass the input to the presenter. The presenter answers through
 * gotResult, which stores the email and closes the screen, or gotError, which shows a titled alert
 * and re-enables submit. Lifecycle methods keep the presenter informed of pause, close and skip.
 */
package com.fenbevex.newsapps.view.login;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenbevex.newsapps.NewsAppAlertDialog;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.userhub.model.UserHubRegisterOptions;
import com.fenbevex.userhub.model.exceptions.AlreadyExistingUserException;
import com.fenbevex.userhub.model.exceptions.FailedPreferenceRequestException;
import com.fenbevex.userhub.model.exceptions.InvalidFacebookLoginException;
import com.fenbevex.userhub.model.exceptions.InvalidLoginCrendentialsException;
import com.fenbevex.userhub.model.exceptions.InvalidRegisterOptionsException;
import com.fenbevex.userhub.model.exceptions.NoUserFoundException;
import com.fenbevex.userhub.model.session.UserHubSession;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginFragment.LoginDelegate,
        RegistrationFragment.RegistrationDelegate, LoginContract.View {

    /**
     * Intent values for ACTION; getAction defaults to LOGIN_ACTION, and a value other than 0 or 2
     * makes showViewForAction switch nothing.
     */
    public static final int LOGIN_ACTION = 0;
    public static final int REGISTER_ACTION = 2;
    public static final String ACTION = "action";
    public static final String SHOW_FACEBOOK_BUTTON = "show_facebook_button";
    public static final String SHOW_SKIP = "show_skip";
    private static final String FACEBOOK_BUTTON_CLICKED = "button_clicked";
    /**
     * Each title is used both as the fragment tag when adding the fragment and as the activity
     * title once that form is shown.
     */
    private final String LOGIN_TITLE = "Login";
    private final String REGISTRATION_TITLE = "Register";

    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.skip_button)
    Button skipButton;
    @Inject
    LoginPresenter presenter;

    /**
     * Carried across recreation through the instance-state bundle under FACEBOOK_BUTTON_CLICKED.
     */
    private boolean facebookButtonClicked = false;


    /**
     * Null whenever no loading dialog is showing; showLoadingDialog and dismissLoadingDialog keep
     * at most one reference at a time.
     */
    private MaterialDialog loadingDialog;
    /**
     * Set by switchCurrentFragment to the form last shown, and read by submitButtonClicked to
     * decide whether login or register runs.
     */
    private BaseFormFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets may rotate.
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_userhub_login);
        ButterKnife.bind(this);
        findViewById(android.R.id.content).setBackgroundColor(ContextCompat.getColor(LoginActivity.this, android.R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The presenter receives the view and the intent's action before any form is shown or
        // submitted.
        presenter.setView(this);
        presenter.setAction(getAction());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments are added only on first creation, because on recreation the fragment manager
        // restores the two retained fragments under their tags and adding them again would
        // duplicate them.
        if (savedInstanceState == null) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setRetainInstance(true);
            RegistrationFragment registrationFragment = new RegistrationFragment();
            registrationFragment.setRetainInstance(true);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Both forms share one container; onResume hides one of them through
            // showViewForAction.
            fragmentTransaction.add(R.id.login_register_fragment_container, loginFragment, LOGIN_TITLE);
            fragmentTransaction.add(R.id.login_register_fragment_container, registrationFragment, REGISTRATION_TITLE);
            fragmentTransaction.commit();
        } else {
            facebookButtonClicked = savedInstanceState.getBoolean(FACEBOOK_BUTTON_CLICKED, false);
        }

        // Runs after ButterKnife.bind, which skipButton depends on.
        initForExtras();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Notifies the presenter on the toolbar up arrow, then lets the superclass handle the item
        // as usual.
        if (id == android.R.id.home) {
            presenter.closed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, then the presenter is told the screen was
        // closed.
        super.onBackPressed();
        presenter.closed();
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    private void initForExtras () {
        Bundle extras = getIntent().getExtras();
        // The skip button's visibility changes only when the extra is present; otherwise the
        // layout's own visibility stays. For example, SHOW_SKIP set to false gives View.GONE.
        if (extras != null && extras.containsKey(SHOW_SKIP)) {
            int visibility = extras.getBoolean(SHOW_SKIP)? View.VISIBLE : View.GONE;
            skipButton.setVisibility(visibility);
        }
    }

    /**
     * Returns LOGIN_ACTION (0) when the intent has no ACTION extra.
     */
    protected int getAction() {
        return getIntent().getIntExtra(ACTION, LOGIN_ACTION);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit, which submitButtonClicked disabled. Then shows the form the intent's
        // action selects; because this runs on every resume, ACTION 2 brings back registration
        // each time.
        submitButton.setEnabled(true);
        showViewForAction(getAction());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        facebookButtonClicked = savedInstanceState.getBoolean(FACEBOOK_BUTTON_CLICKED);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the flag before calling super, so it is in the bundle that onCreate and
        // onRestoreInstanceState read later.
        savedInstanceState.putBoolean(FACEBOOK_BUTTON_CLICKED, facebookButtonClicked);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void showViewForAction(int action) {
        switch(action) {
            case REGISTER_ACTION:
                showRegistrationFragment();
                break;
            case LOGIN_ACTION:
                showLoginFragment();
                break;
        }
    }

    /**
     * Any previous dialog is closed first, so only the newest one is referenced and can be
     * dismissed later.
     */
    private void showLoadingDialog() {
        dismissLoadingDialog();
        loadingDialog = NewsAppAlertDialog.progressDialog(this).content("Loading...").build();
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading dialog is dismissed here and not shown again on resume; onResume re-enables
        // submit so the user can retry.
        presenter.pause();
        dismissLoadingDialog();
    }

    @Override
    public void forgotPasswordButtonPressed(View view) {
        openForgotPasswordPage();
    }


    @OnClick(R.id.skip_button)
    public void skipButtonOnClicked(View view) {
         // The presenter is notified before finish() closes the screen.
         presenter.skipped();
         finish();
    }

    private void showLoginFragment()  {
        switchCurrentFragment(REGISTRATION_TITLE, LOGIN_TITLE);
    }

    private void showRegistrationFragment() {
        switchCurrentFragment(LOGIN_TITLE, REGISTRATION_TITLE);
    }

    /**
     * Records the newly shown fragment as currentFragment, so a later submit goes to the visible
     * form.
     */
    private void switchCurrentFragment(String hideFragmentTitle, String showFragmentTitle) {
        switchFragments(hideFragmentTitle, showFragmentTitle);
        currentFragment = (BaseFormFragment) getSupportFragmentManager().findFragmentByTag(showFragmentTitle);
        setTitle(showFragmentTitle);
    }

    /**
     * Looks up both fragments by the tags given in onCreate, then hides one and shows the other in
     * a single transaction.
     */
    private void switchFragments(String hide, String show) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(getSupportFragmentManager().findFragmentByTag(hide));
        fragmentTransaction.show(getSupportFragmentManager().findFragmentByTag(show));
        fragmentTransaction.commit();
    }

    @Override
    public void needAccountButtonClicked(View view) {
        showRegistrationFragment();
    }

    @Override
    public void login(String email, String pass) {
        presenter.login(email, pass);
    }

    @Override
    public void existingAccountButtonClicked(View view) {
        showLoginFragment();
    }

    @Override
    public void register(String email, String password, String zipCode,
                          String firstName, String lastName, String preferredBrand,
                          String campaignId, String username) {
        UserHubRegisterOptions registerOptions = registrationOptionsForInput(email, password, zipCode,
                firstName, lastName, preferredBrand, campaignId, username);
        presenter.register(registerOptions);
    }

    /**
     * The button is disabled so repeated taps cannot submit again. It is re-enabled in error() and
     * in onResume.
     */
    @OnClick(R.id.submit_button)
    public void submitButtonClicked(View view) {
        showLoadingDialog();
        view.setEnabled(false);
        currentFragment.submit();
    }

    /**
     * Builds the options from the email and password, then sets the first name, last name, zip
     * code and username on them.
     */
    protected UserHubRegisterOptions registrationOptionsForInput(String email,
                                                                 String password,
                                                                 String zipCode, String firstName,
                                                                 String lastName,
                                                                 String preferredBrand,
                                                                 String campaignId, String username) {
        UserHubRegisterOptions options = new UserHubRegisterOptions(email, password);
        options.setFirstName(firstName);
        options.setLastName(lastName);
        options.setZipCode(zipCode);
        options.setUsername(username);
        return options;
    }

    public void success(UserHubSession session) {

    }

    /**
     * Chooses the alert's title and message from the exception type, testing in the order written,
     * so the first type that matches wins. Some branches show the exception's own message and
     * others fixed text. Any unmatched type falls through to a generic title and message.
     */
    public void error(Exception exception) {
        String message = "";
        String title = "";

        if (exception instanceof InvalidFacebookLoginException) {
            message = exception.getMessage();
            title = "Facebook Error";
        }
        else if (exception instanceof AlreadyExistingUserException) {
            title = "Username already exists";
            message = "A user with that email address already exists. Please try another email address.";
        }
        else if (exception instanceof InvalidLoginCrendentialsException) {
            message = exception.getMessage();
            title = "Invalid Login";
        }
        else if (exception instanceof InvalidRegisterOptionsException) {
            message = exception.getMessage();
            title = "Invalid Registration";
        }
        else if (exception instanceof NoUserFoundException) {
            title = "User not found";
            message = "We could not find a user with those email/password credentials.";
        }
        else if (exception instanceof FailedPreferenceRequestException) {
            message = exception.getMessage();
            title = "Failed getting preferences";
        }
        else {
            title = "Oops!";
            message = "It looks like there was an error we weren't expecting. Please try again.";
        }

        // Closes the loading dialog before the alert opens, and re-enables submit so the user can
        // correct the input and try again.
        dismissLoadingDialog();
        MaterialDialog.Builder builder = NewsAppAlertDialog.themedDialog(this);
        builder.title(title);
        builder.content(message);
        builder.positiveText("OK");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.show();
        submitButton.setEnabled(true);
    }

    @Override
    public void gotResult(UserhubSession session, String email) {
        // Saves the email before finishing, so the stored address is set by the time the screen
        // closes.
        Utils.setUsersEmail(this, email);
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void gotError(Exception error) {
        error(error);
    }

}
