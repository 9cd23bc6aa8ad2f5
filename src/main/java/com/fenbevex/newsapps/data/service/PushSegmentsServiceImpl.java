/*
 * Fetches the push segment list for one app key through a Retrofit interface. The auth header and
 * the request URL are built once in the constructor and reused on every call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.configuration.Push;
import com.fenbevex.newsapps.model.push.PushSegmentResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public class PushSegmentsServiceImpl implements PushSegmentsService {

    private PushRetrofitService pushRetrofitService;
    private String authToken;
    private String segmentsUrl;

    public PushSegmentsServiceImpl(Retrofit retrofit, Push push, String appKey) {
        this.pushRetrofitService = retrofit.create(PushRetrofitService.class);
        // The push token is sent as the Authorization header with a "Token " prefix.
        this.authToken = "Token " + push.getToken();
        // For endpoint E and app key K the request goes to E/v1/K/segments, passed per call
        // through @Url so the interface needs no path of its own.
        this.segmentsUrl = push.getEndpoint() + "/v1/" +
                appKey + "/segments";
    }


    @Override
    public Single<List<PushSegmentResponse>> getPushSegments() {
        return pushRetrofitService.getPushSegments(authToken, segmentsUrl);
    }

    private interface PushRetrofitService {

        @GET
        Single<List<PushSegmentResponse>> getPushSegments(@Header("Authorization") String authorization, @Url String url);
    }
}
