// Stand-in for com.urbanairship.analytics.Analytics (Urban Airship SDK): logs locations while enabled instead of uploading them.
package com.urbanairship.analytics;

import android.location.Location;
import android.util.Log;

public class Analytics {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void recordLocation(Location location) {
        if (enabled) {
            Log.i("UAAnalytics", "location " + location);
        }
    }
}
