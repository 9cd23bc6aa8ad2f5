/*
 * Supplies app-wide objects to the dependency graph: the application Context, default
 * SharedPreferences, location services, and the remote Configuration with its sections. Both
 * constructor arguments are kept as fields, so the module must be built with them before the
 * component that uses it is created. Most section providers return the Configuration's value as
 * is. Bookmarks, Userhub and Closings are replaced by a new default object when missing, and
 * Autoplay, ContinuousPlay and PreRoll are derived from the injected Video, with a default when
 * Video is null.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NewsApplication;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.model.configuration.AppRatings;
import com.fenbevex.newsapps.model.configuration.Autoplay;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Closings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.ContinuousPlay;
import com.fenbevex.newsapps.model.configuration.InAppInterstitial;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.Location;
import com.fenbevex.newsapps.model.configuration.Outbrain;
import com.fenbevex.newsapps.model.configuration.PreRoll;
import com.fenbevex.newsapps.model.configuration.Push;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.configuration.Video;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    private NewsApplication newsApplication;
    /**
     * Returned by providesConfiguration and read by each section provider; the unscoped section
     * providers fetch again on every request and cache nothing here.
     */
    private Configuration configuration;

    public ApplicationModule(NewsApplication newsApplication,
                             Configuration configuration) {
        this.newsApplication = newsApplication;
        this.configuration = configuration;
    }

    @Provides
    @Singleton
    public SharedPreferences providesSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    Configuration providesConfiguration() {
        return configuration;
    }

    @Provides
    Urls provideUrls() {
        return configuration.getUrls();
    }

    @Provides
    JsonObject provideFeatureRename() {
        return configuration.getFeatureRename();
    }

    @Provides
    Outbrain providesOutbrain() {
        return configuration.getOutbrain();
    }

    @Provides
    Video providesVideo() {
        return configuration.getVideo();
    }


    /**
     * Starts from a new Autoplay and replaces it only when Video is non-null, so a configuration
     * without a video section still yields an object; otherwise whatever getAutoPlay returns is
     * used. ContinuousPlay and PreRoll below follow the same steps.
     */
    @Provides
    Autoplay providesAutoplay(Video video) {
        Autoplay result = new Autoplay();
        if (video != null) {
            result = video.getAutoPlay();
        }
        return result;
    }

    @Provides
    ContinuousPlay providesContinuousPlay(Video video) {
        ContinuousPlay result = new ContinuousPlay();
        if (video != null) {
            result = video.getContinuousPlay();
        }
        return result;
    }

    @Provides
    PreRoll providesPreRollPlay(Video video) {
        PreRoll result = new PreRoll();
        if (video != null) {
            result = video.getPreRoll();
        }
        return result;
    }

    @Provides
    AppRatings providesAppRatings() {
        return configuration.getAppRatings();
    }

    @Provides
    InAppPurchase providesInAppPurchase() {
        return configuration.getInAppPurchase();
    }

    /**
     * A missing bookmarks section becomes a default Bookmarks, so consumers such as the sections
     * tab presenter receive an object; Userhub and Closings below use the same replacement.
     */
    @Provides
    Bookmarks providesBookmarks() {
        Bookmarks bookmarks = configuration.getBookmarks();
        if (bookmarks == null) {
            bookmarks = new Bookmarks();
        }
        return bookmarks;
    }

    @Provides
    Search providesSearch() {
        return configuration.getSearch();
    }

    @Provides
    Location providesLocation() {
        return configuration.getLocation();
    }

    @Provides
    Push providesPush() {
        return configuration.getPush();
    }

    @Provides
    Userhub providesUserhub() {
        Userhub result = configuration.getUserhub();
        if (result == null) {
            result = new Userhub();
        }
        return result;
    }

    @Provides
    Closings providesClosings() {
        Closings result = configuration.getClosings();
        if (result == null) {
            result = new Closings();
        }
        return result;
    }

    /**
     * The application object itself is the Context singleton, so every injected Context is the
     * application, not an activity.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return newsApplication;
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        return (LocationManager) newsApplication.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    Geocoder provideGeocoder() {
        return new Geocoder(newsApplication);
    }

    /**
     * Picks the call letters handed to the manager: normally the Configuration's value, but "devn"
     * when the call_letters string resource equals "devn" ignoring case. For example,
     * configuration "abcd" with resource "DEVN" gives "devn", and with resource "abcd" gives
     * "abcd". The injected configuration is the same object as the field, through
     * providesConfiguration.
     */
    @Provides
    @Singleton
    RemoteConfigurationManager providesRemoteConfigurationManager(Context context,
                                                                  RemoteConfigurationService configService,
                                                                  Configuration configuration) {
        String callLetters = configuration.getCallLetters();

        if (context.getString(R.string.call_letters).equalsIgnoreCase("devn")) {
            callLetters = "devn";
        }

        return new RemoteConfigurationManager(context,
                callLetters,
                configService);
    }

    @Provides
    @Singleton
    InAppInterstitialManager providesInAppInterstitialManager(SharedPreferences sharedPreferences,
                                                              InAppPurchaseRepository repository,
                                                              InAppPurchase inAppPurchase,
                                                              SKUs skUs) {
        // A missing purchase section becomes a disabled InAppPurchase, so the manager never
        // receives null for it.
        if (inAppPurchase == null) {
            inAppPurchase = new InAppPurchase();
            inAppPurchase.setEnabled(false);
        }

        // The interstitial thresholds are fixed here, with article count 2 and open count 4, and
        // are not read from the Configuration.
        InAppInterstitial interstitial = new InAppInterstitial();
        interstitial.setArticleCount(2);
        interstitial.setOpenCount(4);

        return new InAppInterstitialManager(interstitial,
                repository,
                inAppPurchase,
                skUs,
                sharedPreferences);
    }
}
