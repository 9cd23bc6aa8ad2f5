package com.fenbevex.newsapps.data.service;

import io.reactivex.Single;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import com.google.gson.JsonObject;

/**
 * The signed-in user's saved story ids; each call answers the whole list as {"bookmarks": [ids]}.
 */
public interface BookmarksService {
    @GET
    Single<JsonObject> getBookmarks(@Header("Authorization") String authorization, @Url String url);

    @PUT
    Single<JsonObject> addBookmark(@Header("Authorization") String authorization, @Url String url);

    @DELETE
    Single<JsonObject> removeBookmark(@Header("Authorization") String authorization, @Url String url);
}
