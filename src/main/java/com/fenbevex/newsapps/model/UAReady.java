/*
 * Configures Airship once it reports ready, but only in the app's main process, where the process
 * name equals the package name. In that process it enables analytics and background location
 * updates. It clears the push tags and the closings tag group when the user has not yet seen the
 * push settings. It also sets a default quiet time when none is set.
 */
package com.fenbevex.newsapps.model;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.fenbevex.newsapps.utils.Utils;
import com.urbanairship.UAirship;
import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.TagGroupsEditor;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class UAReady implements UAirship.OnReadyCallback {

    private final static String LOGTAG = "UAReady";

    private final Context context;
    private final String packageNameWithoutProcess;
    private boolean hasRan = false;

    public UAReady(Context context) {
        this.context = context;
        packageNameWithoutProcess = context.getPackageName();
    }

    @Override
    public void onAirshipReady(UAirship uAirship) {
        final String currentProcessName = getCurrentProcessName();
        Log.d(LOGTAG, currentProcessName);
        // Only set up Airship in the main app process
        if(currentProcessName != null && currentProcessName.equalsIgnoreCase(packageNameWithoutProcess)) {
            airshipReady(uAirship);
        }
    }

    private final void airshipReady(UAirship airship) {
        Log.d(LOGTAG, "Airship ready");
        airship.getAnalytics().setEnabled(true);
        final UALocationManager locationManager = airship.getLocationManager();
        locationManager.setLocationUpdatesEnabled(true);
        locationManager.setBackgroundLocationAllowed(true);

        final PushManager pushManager = airship.getPushManager();
        final boolean hasSeenPush = Utils.hasSeenPushSettings(context);

        Log.d(LOGTAG, "Has seen push: " + hasSeenPush);

        // The push tags and the closings tag group are emptied only before the user has seen the
        // push settings; a null push manager skips this step as well as the quiet time step below.
        boolean shouldClear = !hasSeenPush && pushManager != null;
        Log.d(LOGTAG, "Should clear: " + shouldClear);
        if(shouldClear) {
            pushManager.setTags(new HashSet<String>());
            Log.d(LOGTAG, "Cleared tags");
            pushManager.getTags();

            final TagGroupsEditor editor = pushManager.editTagGroups();
            editor.setTags("closings", new HashSet<String>());
            editor.apply();
        }

        // An existing quiet time is left untouched; only a missing one gets the default, with the
        // first date as start and the second as end.
        if(pushManager!= null && pushManager.getQuietTimeInterval() == null) {
            final Date[] quietTime = Utils.getDefaultQuietTime();
            pushManager.setQuietTimeInterval(quietTime[0], quietTime[1]);
        }
    }

    /**
     * Finds the name of the running process whose pid matches this one. If the list is null or
     * holds no match, the result is an empty string, which fails the main-process test, so setup
     * is skipped.
     */
    private String getCurrentProcessName() {
        String currentProcessName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = manager.getRunningAppProcesses();

        if(runningAppProcessInfo == null) {
            runningAppProcessInfo = Collections.emptyList();
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfo) {
            if (processInfo != null && processInfo.pid == pid) {
                currentProcessName = processInfo.processName;
                break;
            }
        }
        return currentProcessName;
    }
}
