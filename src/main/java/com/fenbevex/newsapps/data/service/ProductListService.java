/*
 * Retrofit GET that loads a JSON array of listed app products from the URL given on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.inapppurchase.ListedAppProduct;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.util.List;

public interface ProductListService {
    @GET
    Single<List<ListedAppProduct>> productListAtUrl(@Url String url);
}
