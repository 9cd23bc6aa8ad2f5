// Stand-in for com.urbanairship.location.UALocationManager (Urban Airship SDK): keeps the two location settings;
// it requests no location updates itself.
package com.urbanairship.location;

public class UALocationManager {
    private volatile boolean locationUpdatesEnabled;
    private volatile boolean backgroundLocationAllowed;

    public void setLocationUpdatesEnabled(boolean enabled) {
        locationUpdatesEnabled = enabled;
    }

    public void setBackgroundLocationAllowed(boolean allowed) {
        backgroundLocationAllowed = allowed;
    }
}
