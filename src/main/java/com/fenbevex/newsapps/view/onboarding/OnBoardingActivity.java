/*
 * Hosts onboarding as a three-page pager (welcome, account choice, success). It acts as the
 * delegate for the page fragments and as the view for OnBoardingPresenter. In onCreate the
 * activity hands itself to the presenter, whose setView calls back callLetters, and that call
 * installs the pager adapter. On each onResume the presenter supplies the current session, and if
 * the pager is on the account page with a session present, it jumps to the success page. Login and
 * registration run in LoginActivity; skipping, or continuing from the success page, marks
 * onboarding done and finishes.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;

import javax.inject.Inject;

public class OnBoardingActivity extends BaseActivity implements OBCreateAccountFragment.CreateAccountDelegate,
        OBSuccessFragment.SuccessDelegate, OBWelcomeFragment.WelcomDelegate, OBInsiderFragment.InsiderDelegate, OnBoardingContract.View {

    @Inject
    OnBoardingPresenter presenter;


    @BindView(R.id.ob_view_pager)
    ViewPager viewPager;
    private String callLetters;

    /**
     * Page order for the pager. Each index must equal the enum position, because getItem looks
     * pages up with values()[position].
     */
    private enum OnBoardingPages {
        WELCOME(0), EMAIL(1), SUCCESS(2);

        private int index;

        OnBoardingPages(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private UserhubSession currentSession;

    private class OnboardingFragmentAdapter extends FragmentPagerAdapter {

        public OnboardingFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // FragmentPagerAdapter asks only for positions below getCount, which keeps this array
            // lookup within the three pages.
            switch (OnBoardingPages.values()[position]) {
                case WELCOME:
                    fragment = new OBWelcomeFragment();
                    break;
                case EMAIL:
                    // The brand name serves as the station name on the account page.
                    fragment = OBCreateAccountFragment.fragmentWithStationName(getBrandName());
                    break;
                case SUCCESS:
                    fragment = new OBSuccessFragment();
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return OnBoardingPages.values().length;
        }
    }


    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.onboarding_layout);
        ButterKnife.bind(this);
        presenter.setView(this);
    }

    @Override
    public void gotSession(UserhubSession session) {
        this.currentSession = session;
    }

    public UserhubSession getCurrentSession() {
        return currentSession;
    }

    @Override
    public void callLetters(String callLetters) {
        this.callLetters = callLetters;
        // The adapter is created here rather than in onCreate, so the pages exist only once the
        // presenter has delivered the call letters during setView.
        viewPager.setAdapter(new OnboardingFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter.resume must run first, because it refreshes currentSession through gotSession
        // and the check below reads that field. Example: a user who signs in through LoginActivity
        // from the account page (index 1) returns with a session, and the pager moves to index 2.
        presenter.resume();
        if (shouldMoveToSuccessPage()) {
            viewPager.setCurrentItem(OnBoardingPages.SUCCESS.getIndex());
        }
    }

    private boolean shouldMoveToSuccessPage() {
        return viewPager.getCurrentItem() == OnBoardingPages.EMAIL.getIndex() &&
                getCurrentSession() != null;
    }

    private void logLoginWithType(String loginType) {
        // A null type is skipped, so no analytics event without an action is sent.
        if (loginType == null) {
            return;
        }
        presenter.loggedInWithType(loginType);
    }

    @Override
    public void emailLoginClicked(View v) {
        // Bundle.EMPTY adds no extras, so only the action and the skip flag reach LoginActivity.
        loginUsingBundleWithAction(Bundle.EMPTY, LoginActivity.REGISTER_ACTION);
    }

    @Override
    public void alreadyHaveAccountClicked(View v) {
        loginUsingBundleWithAction(Bundle.EMPTY, LoginActivity.LOGIN_ACTION);
    }

    @Override
    public void forgotPasswordPressed(View v) {
        openForgotPasswordPage();
    }

    @Override
    public void skipButtonPressed(View v) {
        presenter.skipPressed();
        // The skip is logged before onboarding is marked done and the activity finishes.
        markOnBoardedAndFinish();
    }

    private void markOnBoardedAndFinish() {
        presenter.markOnBoarded();
        finish();
    }

    private void loginUsingBundleWithAction(Bundle bundle, int action) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.ACTION, action);
        // The login screen is always asked to show its skip option when opened from onboarding.
        intent.putExtra(LoginActivity.SHOW_SKIP, true);
        // The bundle's extras are added after ACTION and SHOW_SKIP, so a bundle with either key
        // would replace that value.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public String getBrandName() {
        return getConfiguration().getBrandName();
    }

    @Override
    public void continueClicked(View v) {
        viewPager.setCurrentItem(OnBoardingPages.EMAIL.getIndex());
    }

    @Override
    public void signInButtonPressed(View v) {
        Bundle bundle = new Bundle();
        // This path hides the Facebook button on the login screen; the other two login paths pass
        // no such flag.
        bundle.putBoolean(LoginActivity.SHOW_FACEBOOK_BUTTON, false);
        loginUsingBundleWithAction(bundle, LoginActivity.LOGIN_ACTION);
    }

    @Override
    public void continueSuccessClicked(View v) {
        markOnBoardedAndFinish();
    }

    @Override
    public void onSuccessBackPressed(View v) {
        viewPager.setCurrentItem(OnBoardingPages.EMAIL.getIndex());
    }

    /**
     * Back presses are swallowed, so back neither closes onboarding nor moves between pages.
     */
    @Override
    public void onBackPressed() {
        // NO OP
    }
}
