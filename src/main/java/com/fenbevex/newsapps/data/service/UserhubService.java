package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

/**
 * The userhub's accounts, sessions, app preferences and resources.
 */
public interface UserhubService {
    Single<UserhubSession> login(String email, String password);

    Single<UserhubSession> register(UserHubRegisterOptions options);

    Single<JsonObject> logout(UserhubSession session);

    /** The app preferences of the session whose token the key holds. */
    Single<UserhubResourcesResponse> getResources(UserhubResourcesKey key);

    /** Sets one app preference of the session's user. */
    Single<UserhubResourcesResponse> setPreference(UserhubSession session, String name, JsonElement value);

    /** The user's resources (licences). */
    Single<ResourcesResponse> getResourcesOfUser(UserhubSession session);
}
