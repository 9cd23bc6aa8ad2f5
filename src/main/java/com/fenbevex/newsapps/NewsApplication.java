/*
 * Application entry point that prepares app-wide services before any screen runs. onCreate loads
 * the configuration, initializes Firebase, the Outbrain and Airship libraries and the Dagger
 * graph, and resets the read-titles store. It then copies the seen-push-settings flag from
 * app_prefs into Utils and asks Play Services to update the security provider.
 */
package com.fenbevex.newsapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.outbrain.OBSDK.Outbrain;
import com.fenbevex.newsapps.dagger.ApplicationModule;
import com.fenbevex.newsapps.dagger.DaggerDiComponent;
import com.fenbevex.newsapps.dagger.DiComponent;
import com.fenbevex.newsapps.dagger.NetworkModule;
import com.fenbevex.newsapps.data.ReadTitles;
import com.fenbevex.newsapps.model.UAReady;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.utils.Utils;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

public class NewsApplication extends MultiDexApplication {

    /**
     * This key is read from the private app_prefs file.
     */
    protected static final String SEEN_PUSH_SETTINGS = "seen_push_settings";

    private final String APP_PREFS = "app_prefs";

    private DiComponent diComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // init must run first, because the configuration it loads is read by initLibraries and
        // initDagger, and the Dagger graph has to exist before getDiComponent is used.
        init();
        Utils.setHasSeenPushSettings(this, getSharedPreferences().getBoolean(SEEN_PUSH_SETTINGS, false));
        updateAndroidSecurityProvider();
    }

    private SharedPreferences getSharedPreferences(){
        return this.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Neither exception stops startup: the repairable case is ignored and the unavailable case is
     * only logged.
     */
    private void updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // Thrown when Google Play Services is not installed, up-to-date, or enabled
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    private void showConfigErrorToast() {
        Toast.makeText(getApplicationContext(), "Error getting configuration", Toast.LENGTH_SHORT).show();
    }

    private void init() {
        // The configuration is loaded before anything else, because both initLibraries and
        // initDagger read it through getConfiguration.
        NewsAppConfiguration.initConfiguration(this);
        FirebaseApp.initializeApp(this);
        initLibraries();
        initDagger();
        ReadTitles.Titles.init(this);

        //TODO : find better approach for clearing titles than this ??
        ReadTitles.Titles.clear();
        // Records the running version after each start.
        Utils.setLatestAppVersion(this, Utils.versionNumber());
    }

    private void initLibraries() {
        Configuration config = NewsAppConfiguration.getConfiguration();

        if (config.getOutbrain() != null) {
            String appKey = config.getOutbrain().getAppKey();
            // Outbrain runs in test mode only when the call_letters string resource equals "devn",
            // ignoring case.
            final boolean isDevn = getString(R.string.call_letters).equalsIgnoreCase("devn");
            Outbrain.setTestMode(isDevn);
            Outbrain.testRTB(isDevn);
            Outbrain.register(NewsApplication.this, appKey);
        }

        Urls urlsConfig = config.getUrls();
        // Airship takes off only when the configuration has both a Urls object and a detail URL.
        // Otherwise push setup is skipped.
        if (urlsConfig != null && urlsConfig.getUrldetail() != null) {
            // Build the Airship configuration from the app's string resources
            AirshipConfigOptions.Builder options = new AirshipConfigOptions.Builder()
                    .setDevelopmentAppKey(getString(R.string.uaDevAppKey))
                    .setDevelopmentAppSecret(getString(R.string.uaDevAppSecret))
                    .setProductionAppKey(getString(R.string.uaProdAppKey))
                    .setProductionAppSecret(getString(R.string.uaProdAppSecret))
                    .setInProduction(true)
                    .setFcmSenderId(getString(R.string.fcmSender));

            // Sets the push notification icon before the options are built and handed to takeOff.
            options.setNotificationIcon(R.drawable.push_logo);

            // Take off and set the singleton takeoff listener for a result
            UAirship.takeOff(this, options.build(), new UAReady(this));
        }
    }

    /**
     * Builds the component from the loaded configuration, using the base URL from its Urls section
     * for the network module.
     */
    private void initDagger() {
        Configuration config = NewsAppConfiguration.getConfiguration();

        diComponent = DaggerDiComponent.builder()
                .applicationModule(new ApplicationModule(this, config))
                .networkModule(new NetworkModule(config.getUrls().getBaseUrl()))
                .build();
    }

    /**
     * Returns null until onCreate has run initDagger.
     */
    public DiComponent getDiComponent() {
        return diComponent;
    }
}
