package com.fenbevex.newsapps.model.userhub

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A signed-in user hub session.
 */
class UserhubSession(
    @Expose @SerializedName("token") val token: String = "",
    @Expose @SerializedName("user_id") val userId: String = "",
    @Expose @SerializedName("email") val email: String = ""
)
