/*
 * Contract for in-app purchase lookups: setup and teardown, deferred queries of owned product and
 * subscription ids, and a synchronous cached subscription list.
 */
package com.fenbevex.newsapps.data.repository;

import io.reactivex.Single;

import java.util.List;

public interface InAppPurchaseRepository {
    void init();

    void release();

    Single<List<String>> ownedProducts();

    Single<List<String>> ownedSubscriptions();

    List<String> cachedSubs();
}
