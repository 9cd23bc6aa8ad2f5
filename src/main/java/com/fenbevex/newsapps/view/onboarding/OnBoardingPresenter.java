/*
 * Backs onboarding. setView pushes the configured call letters to the view, resume pushes the
 * current user session, markOnBoarded records completion in shared preferences, and the skip and
 * login-type events go to analytics. It keeps only the last view given to setView, so resume needs
 * setView to have run first.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import javax.inject.Inject;

public class OnBoardingPresenter implements OnBoardingContract.Presenter {

    private static final String HAS_ON_BOARDED = "has_on_boarded";
    private static final String ON_BOARDING_CATEGORY = "On Boarding";
    private final String ONBOARDED = "onboarded";
    private final String APP_PREFS = "app_prefs";
    private final String LOGIN_CATEGORY = "Login";
    private OnBoardingContract.View view;

    private Context context;
    private AnalyticsService analyticsService;
    private IUserhubManager userHubManager;
    private Configuration configuration;

    @Inject
    public OnBoardingPresenter(Context context, Configuration configuration,
                               AnalyticsService analyticsService, IUserhubManager userHubManager) {
        this.context = context;
        this.analyticsService = analyticsService;
        this.configuration = configuration;
        this.userHubManager = userHubManager;
    }

    @Override
    public void setView(OnBoardingContract.View view) {
        this.view = view;
        // The view is called back while setView is still running, so it must already be able to
        // handle callLetters.
        this.view.callLetters(configuration.getCallLetters());
    }

    @Override
    public void resume() {
        // The activity treats a null session as not signed in and stays on its current page.
        this.view.gotSession(this.userHubManager.getCurrentSession());
    }

    @Override
    public void markOnBoarded() {
        setHasOnBoarded(true);
    }

    public void setHasOnBoarded(boolean hasOnBoarded) {
        // The flag is written to two stores: the default shared preferences under has_on_boarded,
        // and the private app_prefs file under onboarded. apply updates memory at once and writes
        // to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(HAS_ON_BOARDED, hasOnBoarded).apply();
        getSharedPreferences().edit().putBoolean(ONBOARDED, hasOnBoarded).apply();
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void loggedInWithType(String loginType) {
        // The login type becomes the event action, so each type is counted separately under On
        // Boarding.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(ON_BOARDING_CATEGORY)
                .setAction(loginType);
        analyticsService.logEvent(builder);
    }

    @Override
    public void skipPressed() {
        // A skip is logged under the Login category, not under On Boarding.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(LOGIN_CATEGORY, "Skip");
        analyticsService.logEvent(builder);
    }
}
