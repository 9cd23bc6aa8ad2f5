/*
 * Loads the closings response from a URL given on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.closings.ClosingsResponse;

import io.reactivex.Single;

public interface ClosingsFeedService {
    Single<ClosingsResponse> getClosings(String url);
}
