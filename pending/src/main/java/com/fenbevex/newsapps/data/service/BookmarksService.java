package com.fenbevex.newsapps.data.service;

import io.reactivex.Single;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import java.util.List;

/**
 * The signed-in user's saved story ids; each call answers the whole list.
 */
public interface BookmarksService {
    @GET
    Single<List<String>> getBookmarks(@Header("Authorization") String authorization, @Url String url);

    @PUT
    Single<List<String>> addBookmark(@Header("Authorization") String authorization, @Url String url);

    @DELETE
    Single<List<String>> removeBookmark(@Header("Authorization") String authorization, @Url String url);
}
