/*
 * The constructor has Retrofit build the private GET interface once, and getOrganizations hands it
 * the whole URL through @Url, so an absolute URL replaces Retrofit's base URL rather than being
 * joined to it.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.closings.OrganizationResponse;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class OrganizationServiceImpl implements OrganizationService {

    private OrganizationRetrofitService organizationRetrofitService;

    public OrganizationServiceImpl(Retrofit retrofit) {
        this.organizationRetrofitService = retrofit.create(OrganizationRetrofitService.class);
    }

    @Override
    public Single<OrganizationResponse> getOrganizations(String url) {
        return organizationRetrofitService.getOrganizations(url);
    }

    private interface OrganizationRetrofitService {

        @GET
        Single<OrganizationResponse> getOrganizations(@Url String url);
    }
}
