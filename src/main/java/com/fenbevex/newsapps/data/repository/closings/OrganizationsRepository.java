/*
 * Every member but setNotificationEnabledForOrg answers through an RxJava Single; the set-changing
 * members (put, add, remove, merge, sync, clear) each answer a Set of organizations, and the
 * all-organizations reads answer an OrganizationResponse.
 */
package com.fenbevex.newsapps.data.repository.closings;

import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;

import io.reactivex.Single;

import java.util.Set;

/**
 * The station's organizations, the ones the user saved and the ones whose closings are pushed.
 */
public interface OrganizationsRepository {
    /**
     * Returns nothing, so its caller gets no result or error back.
     */
    void setNotificationEnabledForOrg(boolean isSubscribed, Organization organization);

    Single<Set<Organization>> getOrgsWithNotifications();

    Single<Set<Organization>> getLocalOrgs();

    Single<Set<Organization>> fetchSavedOrgs();

    Single<Set<Organization>> putSavedOrgs(Set<Organization> orgs);

    Single<Set<Organization>> addOrg(Organization organization);

    Single<Set<Organization>> removeOrg(Organization organization);

    Single<OrganizationResponse> getAllOrgs();

    Single<OrganizationResponse> fetchAllOrgs();

    Single<Set<Organization>> merge(Set<Organization> orgs);

    Single<Set<Organization>> sync(Set<Organization> orgs);

    Single<Set<Organization>> clear();
}
