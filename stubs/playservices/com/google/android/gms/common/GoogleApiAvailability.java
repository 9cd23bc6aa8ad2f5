// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Play services base): the services the app
// uses (ads, analytics, maps types, security provider) are the stand-ins beside this class, so they are available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
