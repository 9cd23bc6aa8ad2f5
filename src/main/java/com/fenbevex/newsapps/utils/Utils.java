/*
 * Reads and writes app flags and the user's email in one private SharedPreferences file, and
 * answers questions about the screen and the build. Every setter writes through apply, so the new
 * value is visible in memory at once and reaches disk later.
 */
package com.fenbevex.newsapps.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.fenbevex.newsapps.BuildConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers. The flags live in the "app_prefs" file under the keys the rest of the app
 * reads directly ("seen_push_settings", "onboarded").
 */
public class Utils {

    private static final String APP_PREFS = "app_prefs";
    private static final String SEEN_PUSH_SETTINGS = "seen_push_settings";
    private static final String ONBOARDED = "onboarded";
    private static final String LATEST_APP_VERSION = "latest_app_version";
    private static final String USER_EMAIL = "user_email";

    /**
     * Every accessor below goes through this method, so all these keys share the "app_prefs" file.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasSeenPushSettings(Context context) {
        // False until setHasSeenPushSettings stores true.
        return getAppPreferences(context).getBoolean(SEEN_PUSH_SETTINGS, false);
    }

    public static void setHasSeenPushSettings(Context context, boolean seen) {
        getAppPreferences(context).edit().putBoolean(SEEN_PUSH_SETTINGS, seen).apply();
    }

    public static boolean hasOnboarded(Context context) {
        return getAppPreferences(context).getBoolean(ONBOARDED, false);
    }

    public static void setHasOnboarded(Context context, boolean onboarded) {
        getAppPreferences(context).edit().putBoolean(ONBOARDED, onboarded).apply();
    }

    public static void setLatestAppVersion(Context context, String version) {
        getAppPreferences(context).edit().putString(LATEST_APP_VERSION, version).apply();
    }

    public static String versionNumber() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getUserEmail(Context context) {
        // Returns an empty string, not null, when no email has been saved.
        return getAppPreferences(context).getString(USER_EMAIL, "");
    }

    public static void setUsersEmail(Context context, String email) {
        getAppPreferences(context).edit().putString(USER_EMAIL, email).apply();
    }

    /**
     * The default push quiet time, 22:00 to 08:00: index 0 is the start, index 1 the end.
     */
    public static Date[] getDefaultQuietTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            // Only hour and minute are parsed, so both Dates fall on the formatter's base day. The
            // start is later than the end, which means the quiet time runs across midnight.
            return new Date[]{format.parse("22:00"), format.parse("08:00")};
        } catch (ParseException e) {
            // The patterns are fixed literals, so this only turns a checked exception that valid
            // input cannot raise into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A device whose smaller side is at least 600dp counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        // A null context gives false. For example, a 411dp phone is not a tablet, but a 600dp
        // screen is.
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The screen width in pixels.
     */
    public static int getWidth(Context context) {
        // A null context gives 0 instead of throwing.
        return context != null ? getDisplayMetrics(context).widthPixels : 0;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // There is no null check here; callers with a possibly null context should go through
        // getWidth.
        return context.getResources().getDisplayMetrics();
    }
}
