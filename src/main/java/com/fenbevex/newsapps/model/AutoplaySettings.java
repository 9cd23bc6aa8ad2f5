package com.fenbevex.newsapps.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenbevex.newsapps.model.configuration.Autoplay;

/**
 * The user's video autoplay choices, kept in the preferences. The configuration decides whether
 * the feature exists at all and whether it starts on off Wi-Fi.
 */
public class AutoplaySettings {

    private static final String ENABLED = "autoplay_enabled";
    private static final String ENABLED_OFF_WIFI = "autoplay_enabled_off_wifi";

    private static AutoplaySettings instance;

    private final Context context;
    private final Autoplay autoplay;
    private final SharedPreferences sharedPreferences;

    public AutoplaySettings(Context context, Autoplay autoplay, SharedPreferences sharedPreferences) {
        this.context = context;
        this.autoplay = autoplay != null ? autoplay : new Autoplay();
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Registers the instance that get() returns.
     */
    public static AutoplaySettings init(Context context, Autoplay autoplay, SharedPreferences sharedPreferences) {
        instance = new AutoplaySettings(context, autoplay, sharedPreferences);
        return instance;
    }

    public static AutoplaySettings get() {
        return instance;
    }

    public boolean isAutoplayFeatureEnabled() {
        return autoplay.isEnabled();
    }

    public boolean enabled() {
        return sharedPreferences.getBoolean(ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(ENABLED, enabled).apply();
    }

    public boolean enabledOffWifi() {
        return sharedPreferences.getBoolean(ENABLED_OFF_WIFI, autoplay.isOffWifi());
    }

    public void setEnabledOffWifi(boolean enabled) {
        sharedPreferences.edit().putBoolean(ENABLED_OFF_WIFI, enabled).apply();
    }

    /**
     * True when a video should start by itself now: the feature is on, the user allows it, and the
     * device is on Wi-Fi or the user allows playing off Wi-Fi.
     */
    public boolean autoplay(Context context) {
        return isAutoplayFeatureEnabled() && enabled() && (enabledOffWifi() || onWifi(context != null ? context : this.context));
    }

    private boolean onWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
