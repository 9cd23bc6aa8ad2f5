package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;
import com.google.gson.JsonObject;

import io.reactivex.Single;

/**
 * The userhub's accounts, sessions, app preferences and resources.
 */
public interface UserhubService {
    Single<UserhubSession> login(String email, String password);

    Single<UserhubSession> register(UserHubRegisterOptions options);

    Single<JsonObject> logout(UserhubSession session);

    Single<UserhubResourcesResponse> getAppPreferences(String token);

    Single<UserhubResourcesResponse> setAutoplayEnabled(UserhubSession session, boolean enabled);

    Single<ResourcesResponse> getResources(UserhubSession session);
}
