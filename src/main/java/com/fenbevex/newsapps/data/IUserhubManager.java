package com.fenbevex.newsapps.data;

import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;

import io.reactivex.Single;

/**
 * The user's account: sign-in, registration, sign-out, app preferences and resources. Answers
 * arrive on the main thread.
 */
public interface IUserhubManager {
    /** The signed-in session, or null. */
    UserhubSession getCurrentSession();

    Single<UserhubSession> login(String email, String password);

    Single<UserhubSession> register(UserHubRegisterOptions options);

    /** Signs out on the device at once; the Single tells the userhub. */
    Single<Boolean> logoutUser();

    Single<UserhubResourcesResponse> getAppPreferencesForSession(UserhubSession session);

    Single<ResourcesResponse> getResourcesOfCurrentUser();

    Single<UserhubResourcesResponse> setAutoplayEnabled(UserhubSession session, boolean enabled);

    /**
     * Merges the saved organizations kept with the account into the device's and keeps the result
     * with the account. Answers the session, also when the userhub can't be reached.
     */
    Single<UserhubSession> syncSavedOrganizations(UserhubSession session, OrganizationsRepository organizationsRepository);
}
