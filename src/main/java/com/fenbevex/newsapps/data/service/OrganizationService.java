/*
 * Loads the organizations response from a URL given on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.closings.OrganizationResponse;

import io.reactivex.Single;

public interface OrganizationService {
    Single<OrganizationResponse> getOrganizations(String url);
}
