package com.fenbevex.newsapps.data.repository.closings;

import com.fenbevex.newsapps.model.closings.ClosingsResponse;

import io.reactivex.Single;

/**
 * The station's active closings: get may answer from the cache, fetch asks the server.
 */
public interface ClosingsRepository {
    Single<ClosingsResponse> get();

    Single<ClosingsResponse> fetch();
}
