/*
 * getSession parses the stored JSON anew on each call, returning a fresh object; all three members
 * touch only the one preferences key.
 */
package com.fenbevex.newsapps.data.repository.userhub;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.google.gson.Gson;

/**
 * Keeps the signed-in session, as JSON, in the preferences until sign-out.
 */
public class UserhubSessionRepositoryImpl implements UserhubSessionRepository {
    private static final String KEY = "userhub_session";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public UserhubSessionRepositoryImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public UserhubSession getSession() {
        String json = preferences.getString(KEY, null);
        // A missing key gives null without calling Gson.
        return json != null ? gson.fromJson(json, UserhubSession.class) : null;
    }

    @Override
    public void saveSession(UserhubSession session) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an immediate getSession already sees the new session.
        preferences.edit().putString(KEY, gson.toJson(session)).apply();
    }

    @Override
    public void clearSession() {
        preferences.edit().remove(KEY).apply();
    }
}
