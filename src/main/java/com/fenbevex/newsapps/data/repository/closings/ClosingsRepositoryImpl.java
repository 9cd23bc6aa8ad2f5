/*
 * Reads the closings through a Store, always under a key built from the one closingsUrl, so get
 * and fetch share one entry: get may answer from the store's held copy, while fetch loads anew and
 * updates that copy.
 */
package com.fenbevex.newsapps.data.repository.closings;

import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Single;

public class ClosingsRepositoryImpl implements ClosingsRepository {
    private final String closingsUrl;
    private final Store<ClosingsResponse, URLKey> store;

    public ClosingsRepositoryImpl(String closingsUrl, Store<ClosingsResponse, URLKey> store) {
        this.closingsUrl = closingsUrl;
        this.store = store;
    }

    @Override
    public Single<ClosingsResponse> get() {
        return store.get(new URLKey(closingsUrl));
    }

    @Override
    public Single<ClosingsResponse> fetch() {
        return store.fetch(new URLKey(closingsUrl));
    }
}
