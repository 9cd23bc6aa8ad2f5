/*
 * Defines the calls between the sign-in screen and its presenter: login and register requests,
 * skip and close events, and the session or error the presenter hands back.
 */
package com.fenbevex.newsapps.view.login;

import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;

/**
 * Signing in and registering with the user hub.
 */
public interface LoginContract {

    interface Presenter {
        void setView(View view);

        void setAction(int action);

        void login(String email, String password);

        void register(UserHubRegisterOptions options);

        void skipped();

        void closed();

        void pause();
    }

    interface View {
        void gotResult(UserhubSession session, String email);

        void gotError(Exception error);
    }
}
