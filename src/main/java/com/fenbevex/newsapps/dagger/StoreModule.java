/*
 * Builds the Store instances that the data layer reads feeds through. Five of them share one
 * recipe: a fetcher that calls a Retrofit-backed service, a FilePersister that writes Gson JSON,
 * and a policy that refreshes stale files from the network first. The FilePersister also reports
 * each key's age through getRecordState, and the store uses that to choose between the file and
 * the network. The userhub resources store has a fetcher only. A key repository is also bound
 * here, built from the Context.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.RecordProvider;
import com.nytimes.android.external.store3.base.RecordState;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.StoreKeyRepositoryImpl;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.weather.WeatherFeed;

import dagger.Provides;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Stores fetch by the key's URL and keep what they got in memory and, as JSON, under the app's
 * cache folder (one folder a store, one file a key).
 */
@dagger.Module
public class StoreModule {

    /**
     * A copy on disk younger than this is served as it is; an older one only when the network
     * fails.
     */
    private static final long FRESH_MILLIS = 5 * 60 * 1000L;

    /**
     * Files go to cacheDir/stores/weather. The fetcher passes only the key's URL to the service.
     */
    @Provides
    @Singleton
    Store<WeatherFeed, FeedStoreKey> providesWeatherFeedStore(Context context, WeatherFeedService service) {
        return cachedStore(context, "weather", WeatherFeed.class, (FeedStoreKey key) -> service.getWeatherFeed(key.getUrl()));
    }

    @Provides
    @Singleton
    StoreKeyRepository<FeedStoreKey> providesStoreKeyRepository(Context context) {
        return new StoreKeyRepositoryImpl(context);
    }

    @Provides
    @Singleton
    Store<NewsFeed, FeedStoreKey> providesNewsFeedStore(Context context, NewsFeedService service) {
        return cachedStore(context, "news_feed", NewsFeed.class, (FeedStoreKey key) -> service.getNewsFeed(key.getUrl()));
    }

    /**
     * Kept in memory only: a user's resources should not outlive the session on disk.
     */
    @Provides
    @Singleton
    Store<UserhubResourcesResponse, UserhubResourcesKey> providesResourcesStore(Context context, UserhubService service) {
        // The whole UserhubResourcesKey goes to getResources rather than a URL taken from it.
        // Without persister or policy calls, the builder gets nothing that touches the cache
        // folder.
        return StoreBuilder.<UserhubResourcesKey, UserhubResourcesResponse>key()
                .fetcher(service::getResources)
                .open();
    }

    @Provides
    @Singleton
    Store<ClosingsResponse, URLKey> providesClosingsStore(Context context, ClosingsFeedService service) {
        // Keyed by URLKey instead of FeedStoreKey. Its files go to stores/closings.
        return cachedStore(context, "closings", ClosingsResponse.class, (URLKey key) -> service.getClosings(key.getUrl()));
    }

    /**
     * Same service as the news feed store, but its own memory and folder.
     */
    @Provides
    @Singleton
    @Named("deep_link")
    Store<NewsFeed, FeedStoreKey> providesDeepLinkStore(Context context, NewsFeedService service) {
        // @Named is needed because this binding has the same type as the unnamed news feed store.
        // Injection points must ask for @Named("deep_link") to receive this one.
        return cachedStore(context, "deep_link", NewsFeed.class, (FeedStoreKey key) -> service.getNewsFeed(key.getUrl()));
    }

    @Provides
    @Singleton
    Store<OrganizationResponse, URLKey> providesOrganizationsStore(Context context, OrganizationService service) {
        // Keyed by URLKey. Its files go to stores/organizations.
        return cachedStore(context, "organizations", OrganizationResponse.class, (URLKey key) -> service.getOrganizations(key.getUrl()));
    }

    /**
     * Shared recipe for the disk-backed stores. The Class is passed because Gson needs the runtime
     * type, which the generic V does not give at run time. StoreBuilder takes its type arguments
     * key first, the reverse of this method's <V, K>.
     */
    private static <V, K> Store<V, K> cachedStore(Context context, String name, Class<V> type, Fetcher<V, K> fetcher) {
        return StoreBuilder.<K, V>key()
                .fetcher(fetcher)
                .persister(new FilePersister<V, K>(new File(context.getCacheDir(), "stores/" + name), type))
                .networkBeforeStale()
                .open();
    }

    /**
     * Files are named by the key's hash code, so keys need a stable hashCode (they have one, as
     * Store keys).
     */
    private static final class FilePersister<V, K> implements Persister<V, K>, RecordProvider<K> {
        /**
         * One Gson per persister, reused for every read and write of that store's folder.
         */
        private final Gson gson = new Gson();
        private final File folder;
        private final Class<V> type;

        FilePersister(File folder, Class<V> type) {
            this.folder = folder;
            this.type = type;
        }

        /**
         * Example: a key whose hashCode is 255 maps to ff.json. A negative hash prints as eight
         * hex digits, so -1 maps to ffffffff.json.
         */
        private File file(K key) {
            return new File(folder, Integer.toHexString(key.hashCode()) + ".json");
        }

        @Override
        public Maybe<V> read(K key) {
            // The work is deferred until subscription. Returning null from the callable makes the
            // Maybe complete empty, which is how a missing file is reported to the store.
            return Maybe.fromCallable(() -> {
                File file = file(key);
                if (!file.exists()) {
                    return null;
                }
                // A file that exists but cannot be read or parsed makes the Maybe fail with that
                // exception instead of completing empty.
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, type);
                }
            });
        }

        @Override
        public Single<Boolean> write(K key, V value) {
            return Single.fromCallable(() -> {
                // Creates stores/<name> and any missing parents on the first write. When the
                // folder already exists the call does nothing.
                folder.mkdirs();
                // FileOutputStream truncates any earlier file for this key, so each write replaces
                // the whole record. The write also resets lastModified, which makes getRecordState
                // report FRESH again.
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(key)), StandardCharsets.UTF_8)) {
                    gson.toJson(value, writer);
                }
                // The Single emits true on success. An I/O failure arrives as an error, not as
                // false.
                return true;
            });
        }

        @Override
        public RecordState getRecordState(K key) {
            // Runs synchronously on the caller's thread. Worked example: with FRESH_MILLIS at
            // 300000, a file written 120000 ms ago is FRESH. A file 300000 ms old or older is
            // STALE, because the comparison is strict.
            File file = file(key);
            if (!file.exists()) {
                return RecordState.MISSING;
            }
            return System.currentTimeMillis() - file.lastModified() < FRESH_MILLIS ? RecordState.FRESH : RecordState.STALE;
        }
    }
}
