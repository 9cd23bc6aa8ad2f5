package com.fenbevex.newsapps;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.google.gson.Gson;

import io.reactivex.Single;

/**
 * Fetches the station's configuration from its back end (v1/configuration/<call letters>, relative
 * to the base URL) and keeps the last good copy, which also applies at the next start.
 */
public class RemoteConfigurationManager {

    private final SharedPreferences preferences;
    private final String callLetters;
    private final RemoteConfigurationService remoteConfigurationService;
    private final Gson gson = new Gson();

    public RemoteConfigurationManager(Context context, String callLetters, RemoteConfigurationService remoteConfigurationService) {
        this.preferences = context.getSharedPreferences(NewsAppConfiguration.REMOTE_PREFS, Context.MODE_PRIVATE);
        this.callLetters = callLetters;
        this.remoteConfigurationService = remoteConfigurationService;
    }

    public Single<Configuration> getLatestConfiguration() {
        return remoteConfigurationService.getConfiguration("v1/configuration/" + callLetters.toLowerCase())
                .doOnSuccess(configuration -> preferences.edit().putString(NewsAppConfiguration.REMOTE_CONFIGURATION, gson.toJson(configuration)).apply());
    }

    /**
     * The last good copy, or the configuration the app started with when none was fetched yet.
     */
    public Configuration getRemoteConfiguration() {
        String saved = preferences.getString(NewsAppConfiguration.REMOTE_CONFIGURATION, null);
        return saved != null ? gson.fromJson(saved, Configuration.class) : NewsAppConfiguration.getConfiguration();
    }
}
