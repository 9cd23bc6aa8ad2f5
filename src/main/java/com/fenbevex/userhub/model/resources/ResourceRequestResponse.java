package com.fenbevex.userhub.model.resources;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's resources or preferences, as the userhub answers them.
 */
public class ResourceRequestResponse {
    @SerializedName("resources")
    private List<JsonElement> resources;

    public List<JsonElement> getResources() {
        return resources;
    }
}
