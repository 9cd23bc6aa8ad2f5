/*
 * Gson fills token from the answer's token field; the field stays null when the answer lacks it.
 */
package com.fenbevex.userhub.model.session;

import com.google.gson.annotations.SerializedName;

public class TokenRefreshResponse {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
