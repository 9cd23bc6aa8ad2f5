package com.fenbevex.newsapps.dagger;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit behind every service: JSON through Gson, calls as RxJava 2 Singles.
 */
@dagger.Module
public class NetworkModule {
    private String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    Retrofit provideNewsFeedRetrofit(Gson gson) {
        // The configured base URL has no trailing slash (pages are built as baseUrl + "/..."),
        // while Retrofit requires one.
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
