package com.fenbevex.newsapps.data.repository.userhub;

import com.fenbevex.newsapps.model.userhub.UserhubSession;

/**
 * The signed-in session, kept until sign-out.
 */
public interface UserhubSessionRepository {
    /** The saved session, or null. */
    UserhubSession getSession();

    void saveSession(UserhubSession session);

    void clearSession();
}
