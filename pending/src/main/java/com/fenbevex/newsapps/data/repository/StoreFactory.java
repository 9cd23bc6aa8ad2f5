package com.fenbevex.newsapps.data.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Clearable;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Builds the app's stores: values come from the fetcher, stay five minutes in memory and are kept
 * as JSON files under the app's cache directory, one folder per store.
 */
public final class StoreFactory {
    private StoreFactory() {
    }

    public static <T, K> Store<T, K> create(Context context, String name, Class<T> type, Fetcher<T, K> fetcher) {
        return StoreBuilder.<K, T>key()
                .fetcher(fetcher)
                .persister(new FilePersister<T, K>(new File(context.getCacheDir(), name), type))
                .memoryPolicy(MemoryPolicy.builder()
                        .setExpireAfterWrite(5)
                        .setExpireAfterTimeUnit(TimeUnit.MINUTES)
                        .build())
                .open();
    }

    private static class FilePersister<T, K> implements Persister<T, K>, Clearable<K> {
        private final Gson gson = new Gson();
        private final File directory;
        private final Class<T> type;

        FilePersister(File directory, Class<T> type) {
            this.directory = directory;
            this.type = type;
        }

        /** The file name is derived from the key's fields, so equal keys share one file. */
        private File fileFor(K key) {
            byte[] json = gson.toJson(key).getBytes(StandardCharsets.UTF_8);
            return new File(directory, UUID.nameUUIDFromBytes(json) + ".json");
        }

        @Override
        public Maybe<T> read(K key) {
            return Maybe.fromCallable(() -> {
                File file = fileFor(key);
                if (!file.exists()) {
                    return null;
                }
                try (Reader reader = new FileReader(file)) {
                    return gson.fromJson(reader, type);
                }
            });
        }

        @Override
        public Single<Boolean> write(K key, T value) {
            return Single.fromCallable(() -> {
                directory.mkdirs();
                try (Writer writer = new FileWriter(fileFor(key))) {
                    gson.toJson(value, writer);
                }
                return true;
            });
        }

        @Override
        public void clear(K key) {
            fileFor(key).delete();
        }
    }
}
