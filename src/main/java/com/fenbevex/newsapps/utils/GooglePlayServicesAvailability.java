/*
 * Reports whether Google Play services can be used on the device; a null context counts as
 * unavailable.
 */
package com.fenbevex.newsapps.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesAvailability {

    public static boolean hasPlayServices(Context context) {
        return context != null
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
