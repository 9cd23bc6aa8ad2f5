package com.fenbevex.newsapps.data.repository;

import android.content.Context;

/**
 * Videos the user watched; RepositoryModule provides it, nothing reads it yet.
 */
public class WatchedVideosRepository {

    public WatchedVideosRepository(Context context) {
    }
}
