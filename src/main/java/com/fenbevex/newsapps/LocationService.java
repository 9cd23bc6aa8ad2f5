package com.fenbevex.newsapps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.urbanairship.UAirship;

/**
 * Started service that asks for one coarse, low-power location fix and records it with Airship
 * analytics.
 */
public class LocationService extends Service {

    /**
     * 3600 * 2 * 1000 = 7,200,000 ms, which is two hours.
     */
    private static final long MIN_TIME = 3600 * 2 * 1000;
    private static final int MIN_DISTANCE = 800;

    public static final String LOCATION_UPDATE_INTENT_SERVICE = "LocationIntentService";

    private LocationManager locationManager;
    private HandlerThread handlerThread;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            UAirship.shared().getAnalytics().recordLocation(location);
            Log.d("Location Service", "Found Location: " + location.toString());

            // Make sure only the first location result is used
            if(locationManager != null) {
                locationManager.removeUpdates(this);
            }
            stopSelf();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //nothing to do
        }

        @Override
        public void onProviderEnabled(String provider) {
            //nothing to do
        }

        @Override
        public void onProviderDisabled(String provider) {
            //nothing to do
        }
    };

    public LocationService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Start up the handler thread here once so that it can be used for
            // location updates in multiple calls to onStartCommand().
            // All location updates will be piped through this thread.
            if(handlerThread == null) {
                handlerThread = new HandlerThread("location-service-thread");
                handlerThread.start();
            }
        } catch (Exception e) {
            // Exceptions encountered on onCreate would be unhandled.
            // Nothing to do in this case other than not crash!
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            criteria.setBearingRequired(false);
            criteria.setAltitudeRequired(false);

            // Request a single location update
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Callbacks arrive on the handler thread's looper, not the main thread. Any exception
            // here, such as a missing location permission, is swallowed and no fix is requested.
            locationManager.requestSingleUpdate(criteria, locationListener, handlerThread.getLooper());
        } catch (Exception e) {
        }

        // Keeps Service's default restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Drops the listener in case the single update never arrived before the service
            // stopped.
            locationManager.removeUpdates(locationListener);

            // Never forget to quit the thread!
            if(handlerThread != null) {
                // Quitting stops the looper, so no later location callbacks are delivered.
                handlerThread.quit();
                handlerThread = null;
            }
        } catch (Exception e) {
        }
    }
}
