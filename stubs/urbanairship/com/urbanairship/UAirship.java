// Stand-in for com.urbanairship.UAirship (Urban Airship SDK): take-off makes the one instance, whose push,
// analytics and location settings live in memory; it registers with no push service. The ready callback is
// posted to the main thread after take-off. One airship belongs to one application: a new Application (as each
// Robolectric test makes) takes off afresh.
package com.urbanairship;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sharedAirship;
    private static Application takenOffFor;

    private final Analytics analytics = new Analytics();
    private final UALocationManager locationManager = new UALocationManager();
    private final PushManager pushManager = new PushManager();

    private UAirship() {
    }

    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        final UAirship airship;
        synchronized (UAirship.class) {
            if (takenOffFor == application) {
                Log.e("UAirship", "takeOff called more than once");
                return;
            }
            airship = new UAirship();
            sharedAirship = airship;
            takenOffFor = application;
        }
        Log.i("UAirship", "took off for " + application.getPackageName() + " with app key " + options.getAppKey());
        if (readyCallback != null) {
            new Handler(Looper.getMainLooper()).post(() -> readyCallback.onAirshipReady(airship));
        }
    }

    public static synchronized UAirship shared() {
        if (sharedAirship == null) {
            throw new IllegalStateException("takeOff must be called before shared()");
        }
        return sharedAirship;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public UALocationManager getLocationManager() {
        return locationManager;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }
}
