/*
 * Turns login and registration into one reactive chain. The user hub call yields a session, the
 * saved organizations are synced against it, and only after both succeed is the success event
 * logged and the view handed the session with the email entered. A failure in either step goes to
 * the view as an Exception instead. Subscriptions sit in one CompositeDisposable that pause
 * clears, and the action field decides which close event is logged.
 */
package com.fenbevex.newsapps.view.login;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Signs in or registers through the user hub, syncs the saved organizations with the account and
 * logs each step under the Login category.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Category shared by every event sent through log.
     */
    private static final String LOGIN_CATEGORY = "Login";

    private final IUserhubManager userhubManager;
    private final Configuration configuration;
    private final Userhub userhub;
    private final AnalyticsService analyticsService;
    private final OrganizationsRepository organizationsRepository;
    /**
     * Each sign-in subscription is added here so that clearing disposes them together; clear,
     * unlike dispose, leaves the container usable for later requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Has to be set before a request finishes, because both callbacks in signIn call it without a
     * null check.
     */
    private LoginContract.View view;
    /**
     * Defaults to the login action, so closed reports Login Closed unless setAction switched it to
     * the register action.
     */
    private int action = LoginActivity.LOGIN_ACTION;

    @Inject
    public LoginPresenter(IUserhubManager userhubManager, Configuration configuration, Userhub userhub,
                          AnalyticsService analyticsService, OrganizationsRepository organizationsRepository) {
        this.userhubManager = userhubManager;
        this.configuration = configuration;
        this.userhub = userhub;
        this.analyticsService = analyticsService;
        this.organizationsRepository = organizationsRepository;
    }

    @Override
    public void setView(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public void login(String email, String password) {
        signIn(userhubManager.login(email, password), "Email Login", email);
    }

    @Override
    public void register(UserHubRegisterOptions options) {
        signIn(userhubManager.register(options), "Email Registration", options.getEmail());
    }

    /**
     * The sync runs only after the hub request emits a session, and the session the sync emits is
     * the one that reaches the view. An error from either step skips logging and goes to gotError.
     * Throwables that are not Exceptions, such as Errors, are wrapped so they fit the view's
     * parameter type.
     */
    private void signIn(Single<UserhubSession> request, String analyticsAction, String email) {
        disposables.add(request
                .flatMap(session -> userhubManager.syncSavedOrganizations(session, organizationsRepository))
                .subscribe(session -> {
            log(analyticsAction);
            view.gotResult(session, email);
        }, error -> view.gotError(error instanceof Exception ? (Exception) error : new Exception(error))));
    }

    @Override
    public void skipped() {
        log("Skip");
    }

    @Override
    public void closed() {
        // Any action other than REGISTER_ACTION, including an unknown value, is reported as Login
        // Closed.
        log(action == LoginActivity.REGISTER_ACTION ? "Registration Closed" : "Login Closed");
    }

    /**
     * A request still running is dropped; the screen re-enables its submit button on resume.
     */
    @Override
    public void pause() {
        disposables.clear();
    }

    /**
     * Sends one event with the Login category and the given text as its action.
     */
    private void log(String analyticsAction) {
        analyticsService.logEvent(new HitBuilders.EventBuilder(LOGIN_CATEGORY, analyticsAction));
    }
}
