package com.fenbevex.userhub.model.session;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in user as the userhub answers it.
 */
public class UserHubSession {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
