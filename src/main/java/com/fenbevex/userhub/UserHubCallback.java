package com.fenbevex.userhub;

/**
 * Receives the answer of one userhub request.
 */
public interface UserHubCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
