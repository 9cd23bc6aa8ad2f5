/*
 * Pairs the onboarding presenter and view. The presenter sends call letters and the current
 * session to the view and receives skip, login-type and completion events.
 */
package com.fenbevex.newsapps.view.onboarding;

import com.fenbevex.newsapps.model.userhub.UserhubSession;

public interface OnBoardingContract {

    interface Presenter {

        void setView(View view);

        void resume();

        void markOnBoarded();

        void loggedInWithType(String type);

        void skipPressed();
    }

    interface View {

        void gotSession(UserhubSession session);

        void callLetters(String callLetters);
    }
}
