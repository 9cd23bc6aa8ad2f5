/*
 * Each UserHubService method picks one Api call and an action name, builds the form fields and
 * hands the Call to enqueue. enqueue adapts Retrofit's callback to UserHubCallback. Preferences
 * and resources share one endpoint shape and differ only in the action. Login, Facebook login and
 * registration share another shape that answers a UserHubSession. Refresh and logout each have a
 * fixed path.
 */
package com.fenbevex.userhub.data.service;

import android.content.Context;

import com.fenbevex.userhub.UserHubCallback;
import com.fenbevex.userhub.model.resources.ResourceRequestResponse;
import com.fenbevex.userhub.model.session.LogoutResponse;
import com.fenbevex.userhub.model.session.TokenRefreshResponse;
import com.fenbevex.userhub.model.session.UserHubSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Userhub requests as form posts to userhub/v1/{action} on the Retrofit's host; every post carries
 * the app id, and the session's token where a session is given.
 */
public class RetrofitUserHubService implements UserHubService {
    private final Api api;
    private final String appId;

    public RetrofitUserHubService(Context context, Retrofit retrofit, String appId) {
        // Retrofit builds the Api implementation from its annotations once, here, and every call
        // reuses it.
        this.api = retrofit.create(Api.class);
        this.appId = appId;
    }

    @Override
    public void preferencesForUser(UserHubSession session, UserHubCallback<ResourceRequestResponse> callback) {
        // Example: for a session with token t, this posts token=t and app_id to
        // userhub/v1/preferences.
        enqueue(api.resources("preferences", fields(session)), callback);
    }

    @Override
    public void refreshTokenForSession(UserHubSession session, UserHubCallback<TokenRefreshResponse> callback) {
        enqueue(api.refresh(fields(session)), callback);
    }

    @Override
    public void resourcesForUser(UserHubSession session, UserHubCallback<ResourceRequestResponse> callback) {
        enqueue(api.resources("resources", fields(session)), callback);
    }

    @Override
    public void logFacebookUserIn(Map<String, String> parameters, UserHubCallback<UserHubSession> callback) {
        enqueue(api.session("facebook-login", fields(parameters)), callback);
    }

    @Override
    public void logUserIn(Map<String, String> parameters, UserHubCallback<UserHubSession> callback) {
        enqueue(api.session("login", fields(parameters)), callback);
    }

    @Override
    public void logOutUser(UserHubSession session, UserHubCallback<LogoutResponse> callback) {
        enqueue(api.logout(fields(session)), callback);
    }

    @Override
    public void registerUser(Map<String, String> parameters, UserHubCallback<UserHubSession> callback) {
        enqueue(api.session("register", fields(parameters)), callback);
    }

    private Map<String, String> fields(UserHubSession session) {
        // A null session throws NullPointerException here, before any request is made.
        return fields(Collections.singletonMap("token", session.getToken()));
    }

    private Map<String, String> fields(Map<String, String> parameters) {
        // Copies the caller's map, so app_id is never added to it; an app_id the caller passed is
        // overwritten. Example: {email, password} becomes {email, password, app_id}.
        Map<String, String> fields = new HashMap<>(parameters);
        fields.put("app_id", appId);
        return fields;
    }

    private static <T> void enqueue(Call<T> call, UserHubCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status. The body can still be null, for example on 204,
                // and is passed on as it is.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Only the status code reaches the caller, for example "Userhub answered HTTP
                    // 401"; the error body is not read.
                    callback.onFailure(new Exception("Userhub answered HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                // Network and conversion failures are wrapped, so callers get an Exception with
                // the cause attached.
                callback.onFailure(new Exception(throwable));
            }
        });
    }

    /**
     * Each return type tells Retrofit's converter which model class the answer body is parsed
     * into.
     */
    private interface Api {
        @FormUrlEncoded
        @POST("userhub/v1/{action}")
        Call<UserHubSession> session(@Path("action") String action, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("userhub/v1/{action}")
        Call<ResourceRequestResponse> resources(@Path("action") String action, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("userhub/v1/refresh")
        Call<TokenRefreshResponse> refresh(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("userhub/v1/logout")
        Call<LogoutResponse> logout(@FieldMap Map<String, String> fields);
    }
}
