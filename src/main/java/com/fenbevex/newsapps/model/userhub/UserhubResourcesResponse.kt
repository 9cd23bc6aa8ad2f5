package com.fenbevex.newsapps.model.userhub

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The app preferences the user hub keeps for a user, e.g. {"preferences": {"autoplay": true}}.
 */
class UserhubResourcesResponse(
    @Expose @SerializedName("preferences") val preferences: JsonObject = JsonObject()
)
