/*
 * Builds each request URL as appUrl plus a fixed path and sends it through a private Retrofit
 * interface created once in the constructor. Login and register post JSON bodies through the same
 * createSession call, so both answer a UserhubSession; the other calls turn a session or key into
 * a bearer header.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Calls the userhub at {hostV3}/users, /sessions, /preferences and /resources; signed-in calls send
 * the session's token as a bearer token.
 */
public class UserhubServiceImpl implements UserhubService {

    private UserhubRetrofitService userhubRetrofitService;
    private String appUrl;

    public UserhubServiceImpl(Retrofit retrofit, Userhub userhub) {
        this.userhubRetrofitService = retrofit.create(UserhubRetrofitService.class);
        // Read once as a String, so every request uses the host the Userhub held at construction.
        this.appUrl = userhub.getHostV3();
    }

    @Override
    public Single<UserhubSession> login(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        // The absolute URL goes through @Url, so the host comes from appUrl rather than Retrofit's
        // base URL.
        return userhubRetrofitService.createSession(appUrl + "/sessions", body);
    }

    @Override
    public Single<UserhubSession> register(UserHubRegisterOptions options) {
        JsonObject body = new JsonObject();
        body.addProperty("email", options.getEmail());
        body.addProperty("password", options.getPassword());
        body.addProperty("first_name", options.getFirstName());
        body.addProperty("last_name", options.getLastName());
        body.addProperty("zip_code", options.getZipCode());
        body.addProperty("username", options.getUsername());
        // Sign-up uses the same session-creating call as login, only posting to /users with the
        // profile fields, so success answers a session directly.
        return userhubRetrofitService.createSession(appUrl + "/users", body);
    }

    @Override
    public Single<JsonObject> logout(UserhubSession session) {
        // The DELETE carries only the bearer header; no body is sent.
        return userhubRetrofitService.deleteSession(bearer(session.getToken()), appUrl + "/sessions");
    }

    @Override
    public Single<UserhubResourcesResponse> getResources(UserhubResourcesKey key) {
        // Takes the key rather than a session, so the token held by a UserhubResourcesKey is
        // enough to ask.
        return userhubRetrofitService.getPreferences(bearer(key.getToken()), appUrl + "/preferences");
    }

    @Override
    public Single<UserhubResourcesResponse> setPreference(UserhubSession session, String name, JsonElement value) {
        JsonObject body = new JsonObject();
        // The body holds only the one member, e.g. name "x" with value true sends {"x":true}.
        body.add(name, value);
        return userhubRetrofitService.putPreferences(bearer(session.getToken()), appUrl + "/preferences", body);
    }

    @Override
    public Single<ResourcesResponse> getResourcesOfUser(UserhubSession session) {
        return userhubRetrofitService.getResources(bearer(session.getToken()), appUrl + "/resources");
    }

    private static String bearer(String token) {
        // A null token gives "Bearer null", since Java string concatenation writes null as text.
        return "Bearer " + token;
    }

    private interface UserhubRetrofitService {

        @POST
        Single<UserhubSession> createSession(@Url String url, @Body JsonObject body);

        @DELETE
        Single<JsonObject> deleteSession(@Header("Authorization") String authorization, @Url String url);

        @GET
        Single<UserhubResourcesResponse> getPreferences(@Header("Authorization") String authorization, @Url String url);

        @PUT
        Single<UserhubResourcesResponse> putPreferences(@Header("Authorization") String authorization, @Url String url, @Body JsonObject body);

        @GET
        Single<ResourcesResponse> getResources(@Header("Authorization") String authorization, @Url String url);
    }
}
