/*
 * Turns a session into a UserhubResourcesKey holding only its token and passes it to the Store,
 * whose get answers from its held copy for that key when it has one.
 */
package com.fenbevex.newsapps.data.repository.userhub;

import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Single;

/**
 * Reads app preferences through the store keyed by the session's token.
 */
public class UserhubSessionResourcesRepositoryImpl implements UserhubSessionResourcesRepository {
    private final Store<UserhubResourcesResponse, UserhubResourcesKey> store;

    public UserhubSessionResourcesRepositoryImpl(Userhub userhub, Store<UserhubResourcesResponse, UserhubResourcesKey> store) {
        this.store = store;
    }

    @Override
    public Single<UserhubResourcesResponse> get(UserhubSession session) {
        // Sessions with equal tokens share one entry, as the data-class key compares only the
        // token; a null session throws here.
        return store.get(new UserhubResourcesKey(session.getToken()));
    }

    @Override
    public void clear(UserhubSession session) {
        store.clear(new UserhubResourcesKey(session.getToken()));
    }
}
