/*
 * Dagger module that supplies the app's network, analytics, location, configuration and push
 * services. Most providers turn the shared injected Retrofit into an interface proxy with
 * retrofit.create. The rest build concrete implementations from that same Retrofit or from
 * injected managers, repositories and Configuration values. Every provider except
 * providesProductListService is @Singleton, so within a singleton-scoped component each of those
 * services is built once and shared. The older user hub client does not use the shared Retrofit:
 * it gets its own Retrofit pointed at the configured user hub host, or a do-nothing implementation
 * when that host cannot be parsed.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.location.Geocoder;
import android.location.LocationManager;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.data.service.ClosingsFeedServiceImpl;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.data.service.ConfigUpdateServiceImpl;
import com.fenbevex.newsapps.data.service.DeepLinkStoryService;
import com.fenbevex.newsapps.data.service.NewsAnalyticsService;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.data.service.NoAdsService;
import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.data.service.OrganizationServiceImpl;
import com.fenbevex.newsapps.data.service.ProductListService;
import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.data.service.PushSegmentsServiceImpl;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.data.service.SearchService;
import com.fenbevex.newsapps.data.service.USAddressUpdateService;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.data.service.UserhubServiceImpl;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Push;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.userhub.UserHubCallback;
import com.fenbevex.userhub.data.service.RetrofitUserHubService;
import com.fenbevex.userhub.data.service.UserHubService;
import com.fenbevex.userhub.model.resources.ResourceRequestResponse;
import com.fenbevex.userhub.model.session.LogoutResponse;
import com.fenbevex.userhub.model.session.TokenRefreshResponse;
import com.fenbevex.userhub.model.session.UserHubSession;

import dagger.Provides;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class ServiceModule {
    @Provides
    @Singleton
    UserhubService providesUserhubService(Retrofit retrofit, Userhub userhub) {
        // The newer user hub client is built on the shared Retrofit plus the injected Userhub
        // settings, unlike providesOldUserHubService below, which builds its own Retrofit.
        return new UserhubServiceImpl(retrofit, userhub);
    }

    @Provides
    @Singleton
    WeatherFeedService providesWeatherFeedService(Retrofit retrofit) {
        // retrofit.create returns a proxy whose interface methods become HTTP calls, using the
        // base URL and converters already set on the injected Retrofit; every provider here that
        // returns retrofit.create follows the same pattern.
        return retrofit.create(WeatherFeedService.class);
    }

    @Provides
    @Singleton
    NewsFeedService providesNewsFeedService(Retrofit retrofit) {
        return retrofit.create(NewsFeedService.class);
    }

    @Provides
    @Singleton
    RatingsConfigurationService providesRatingsService(Retrofit retrofit) {
        return retrofit.create(RatingsConfigurationService.class);
    }

    @Provides
    @Singleton
    RemoteConfigurationService providesRemoteConfigService(Retrofit retrofit) {
        return retrofit.create(RemoteConfigurationService.class);
    }

    @Provides
    @Singleton
    NoAdsService providesNoAdService(Retrofit retrofit) {
        return retrofit.create(NoAdsService.class);
    }

    @Provides
    @Singleton
    DeepLinkStoryService providesDeepLinkService(Retrofit retrofit) {
        return retrofit.create(DeepLinkStoryService.class);
    }

    @Provides
    ProductListService providesProductListService(Retrofit retrofit) {
        return retrofit.create(ProductListService.class);
    }

    @Provides
    @Singleton
    SearchService providesSearchService(Retrofit retrofit) {
        return retrofit.create(SearchService.class);
    }

    @Provides
    @Singleton
    BookmarksService providesBookmarksService(Retrofit retrofit) {
        return retrofit.create(BookmarksService.class);
    }

    @Provides
    @Singleton
    AnalyticsService providesAnalyticService(Context context, Configuration configuration) {
        // The three Configuration values are passed by position as call letters, primary analytics
        // id, then rollup id, so swapping gaId and gaIdRollup in the call would swap the roles of
        // the two ids.
        String gaId = configuration.getGoogleAnalyticsId();
        String gaIdRollup = configuration.getRollupGoogleAnalyticsId();
        String callLetters = configuration.getCallLetters();
        return NewsAnalyticsService.Companion.init(context, callLetters, gaId, gaIdRollup);
    }

    @Provides
    @Singleton
    UserHubService providesOldUserHubService(Context context, Configuration configuration) {
        // Both values keep these initial strings when the configuration has no Userhub section.
        String userhubUrlString = "";
        String userhubAppId = "";
        Userhub userhub = configuration.getUserhub();
        if (userhub != null) {
            userhubAppId = userhub.getAppId();
            userhubUrlString = userhub.getHost();
        }

        // Take the configured url and keep only its protocol and host name
        String userHubUrl;
        boolean failed = false;
        Retrofit userhubRetrofit = null;
        try {
            // Keeping only protocol and host drops any port, path and query, so a configured URL
            // with a port and a path becomes just protocol, "://" and host name, and the user hub
            // Retrofit talks to the default port of that scheme.
            URL configuredUrl = new URL(userhubUrlString);
            userHubUrl = configuredUrl.getProtocol() + "://" + configuredUrl.getHost();

            // This Retrofit is separate from the injected one and is set up only with a base URL
            // and Gson conversion, so nothing configured on the shared Retrofit reaches user hub
            // calls.
            userhubRetrofit = new Retrofit.Builder()
                    .baseUrl(userHubUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } catch (MalformedURLException ignored) {
            // Only a malformed URL is caught here; the flag then makes the method return the
            // do-nothing service below instead of passing a null userhubRetrofit on.
            failed = true;
        }

        // In the failed case every method of the anonymous UserHubService returns without calling
        // its callback, so callers never get a success or failure response; otherwise
        // RetrofitUserHubService is built from the context, the user hub Retrofit and the
        // configured app id.
        return failed ? new UserHubService() {
            @Override
            public void preferencesForUser(UserHubSession session, UserHubCallback<ResourceRequestResponse> callback) {

            }

            @Override
            public void refreshTokenForSession(UserHubSession session, UserHubCallback<TokenRefreshResponse> callback) {

            }

            @Override
            public void resourcesForUser(UserHubSession session, UserHubCallback<ResourceRequestResponse> callback) {

            }

            @Override
            public void logFacebookUserIn(Map<String, String> parameters, UserHubCallback<UserHubSession> callback) {

            }

            @Override
            public void logUserIn(Map<String, String> parameters, UserHubCallback<UserHubSession> callback) {

            }

            @Override
            public void logOutUser(UserHubSession session, UserHubCallback<LogoutResponse> callback) {

            }

            @Override
            public void registerUser(Map<String, String> parameters, UserHubCallback<UserHubSession> callback) {

            }
        } : new RetrofitUserHubService(
                context,
                userhubRetrofit,
                userhubAppId
        );
    }

    @Provides
    @Singleton
    AddressUpdateService providesAddressUpdateService(LocationManager locationManager, Geocoder geocoder, LocationRepository locationRepository) {
        // The distance threshold, time limit and provider list are fixed here rather than read
        // from Configuration; the time limit works out to 1000 * 60 * 2 = 120000, a millisecond
        // count.
        final float MAX_DISTANCE = 1000.0f;
        final long ACTIVITY_TIME_LIMIT = 1000 * 60 * 2; // 2 minutes
        // Providers are handed over in this order, GPS first and network second.
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

        return new USAddressUpdateService(locationManager, geocoder, MAX_DISTANCE, ACTIVITY_TIME_LIMIT, providers, locationRepository);
    }

    @Provides
    @Singleton
    ConfigUpdateService providesConfigUpdateService(RemoteConfigurationManager remoteConfigurationManager,
                                                    RatingsCardManager ratingsCardManager, BookmarksRepository bookmarksRepo) {
        // Combines the remote configuration manager, the ratings card manager and the bookmarks
        // repository into one service; none of them is created here, all come from the graph.
        return new ConfigUpdateServiceImpl(remoteConfigurationManager, ratingsCardManager, bookmarksRepo);
    }

    @Provides
    @Singleton
    OrganizationService providesOrganizationService(Retrofit retrofit) {
        // Unlike the plain proxies above, the organization and closings services are concrete
        // classes that receive the shared Retrofit and build on it themselves.
        return new OrganizationServiceImpl(retrofit);
    }

    @Provides
    @Singleton
    ClosingsFeedService providesClosingsService(Retrofit retrofit) {
        return new ClosingsFeedServiceImpl(retrofit);
    }

    @Provides
    @Singleton
    PushSegmentsService providesPushSegmentsService(Retrofit retrofit, Push push, Configuration configuration) {
        // Only the call letters are taken from Configuration; the separately injected Push
        // settings are passed whole.
        String callLetters = configuration.getCallLetters();
        return new PushSegmentsServiceImpl(retrofit, push, callLetters);
    }
}
