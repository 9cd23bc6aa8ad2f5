/*
 * The constructor has Retrofit build the private GET interface once, and getClosings hands it the
 * whole URL through @Url, so an absolute URL replaces Retrofit's base URL rather than being joined
 * to it.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.closings.ClosingsResponse;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class ClosingsFeedServiceImpl implements ClosingsFeedService {

    private ClosingsRetrofitService closingsRetrofitService;

    public ClosingsFeedServiceImpl(Retrofit retrofit) {
        this.closingsRetrofitService = retrofit.create(ClosingsRetrofitService.class);
    }

    @Override
    public Single<ClosingsResponse> getClosings(String url) {
        return closingsRetrofitService.getClosings(url);
    }

    private interface ClosingsRetrofitService {

        @GET
        Single<ClosingsResponse> getClosings(@Url String url);
    }
}
