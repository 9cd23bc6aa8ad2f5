package com.fenbevex.newsapps.data.repository.userhub;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.google.gson.Gson;

/**
 * Keeps the signed-in session, as JSON, in the preferences until sign-out.
 */
public class UserhubSessionRepository {
    private static final String KEY = "userhub_session";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public UserhubSessionRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public UserhubSession getSession() {
        String json = preferences.getString(KEY, null);
        return json != null ? gson.fromJson(json, UserhubSession.class) : null;
    }

    public void saveSession(UserhubSession session) {
        preferences.edit().putString(KEY, gson.toJson(session)).apply();
    }

    public void clearSession() {
        preferences.edit().remove(KEY).apply();
    }
}
