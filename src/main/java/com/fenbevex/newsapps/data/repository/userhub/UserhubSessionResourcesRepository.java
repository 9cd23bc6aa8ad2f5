package com.fenbevex.newsapps.data.repository.userhub;

import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;

/**
 * A session's app preferences.
 */
public interface UserhubSessionResourcesRepository {
    Single<UserhubResourcesResponse> get(UserhubSession session);

    /** Forgets the copy held for the session, so the next get asks the userhub. */
    void clear(UserhubSession session);
}
