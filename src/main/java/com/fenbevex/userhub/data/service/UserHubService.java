/*
 * Declares the userhub calls the app makes. Each call reports its outcome through a
 * UserHubCallback instead of returning it. Calls about an existing account take the
 * UserHubSession, while sign-in and registration take a map of parameters, which the
 * implementation sends as form fields.
 */
package com.fenbevex.userhub.data.service;

import com.fenbevex.userhub.UserHubCallback;
import com.fenbevex.userhub.model.resources.ResourceRequestResponse;
import com.fenbevex.userhub.model.session.LogoutResponse;
import com.fenbevex.userhub.model.session.TokenRefreshResponse;
import com.fenbevex.userhub.model.session.UserHubSession;

import java.util.Map;

public interface UserHubService {
    void preferencesForUser(UserHubSession session, UserHubCallback<ResourceRequestResponse> callback);

    void refreshTokenForSession(UserHubSession session, UserHubCallback<TokenRefreshResponse> callback);

    void resourcesForUser(UserHubSession session, UserHubCallback<ResourceRequestResponse> callback);

    void logFacebookUserIn(Map<String, String> parameters, UserHubCallback<UserHubSession> callback);

    void logUserIn(Map<String, String> parameters, UserHubCallback<UserHubSession> callback);

    void logOutUser(UserHubSession session, UserHubCallback<LogoutResponse> callback);

    void registerUser(Map<String, String> parameters, UserHubCallback<UserHubSession> callback);
}
