/*
 * Stores each source's key list as one JSON string in the private "store_keys" preferences, under
 * the source name. save replaces the whole list, clear removes the entry, and all three methods
 * are synchronized on the instance.
 */
package com.fenbevex.newsapps.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the page keys of each source in the "store_keys" preferences, so pages loaded before a
 * restart are read again from the feed store's disk cache.
 */
public class StoreKeyRepositoryImpl implements StoreKeyRepository<FeedStoreKey> {
    private static final Type KEYS_TYPE = new TypeToken<List<FeedStoreKey>>() {}.getType();
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public StoreKeyRepositoryImpl(Context context) {
        preferences = context.getSharedPreferences("store_keys", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized List<FeedStoreKey> get(String name) {
        // A missing entry parses "[]" into an empty list. A stored "null" parses to null, which
        // the next line turns into an empty list.
        List<FeedStoreKey> keys = gson.fromJson(preferences.getString(name, "[]"), KEYS_TYPE);
        return keys != null ? keys : new ArrayList<>();
    }

    @Override
    public synchronized void save(String name, List<FeedStoreKey> keys) {
        // apply writes to disk later, but the in-memory preferences change at once, so a get right
        // after sees the new keys.
        preferences.edit().putString(name, gson.toJson(keys, KEYS_TYPE)).apply();
    }

    @Override
    public synchronized void clear(String name) {
        preferences.edit().remove(name).apply();
    }
}
