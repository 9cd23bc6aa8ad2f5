// Stand-in for com.outbrain.OBSDK.FetchRecommendations.OBRequest (Outbrain SDK): the article URL and widget id of a
// recommendations request; equal requests are equal as keys.
package com.outbrain.OBSDK.FetchRecommendations;

import java.util.Objects;

public class OBRequest {
    private String url;
    private String widgetId;

    public OBRequest() {
    }

    public OBRequest(String url, String widgetId) {
        this.url = url;
        this.widgetId = widgetId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OBRequest)) {
            return false;
        }
        OBRequest request = (OBRequest) other;
        return Objects.equals(url, request.url) && Objects.equals(widgetId, request.widgetId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, widgetId);
    }

    @Override
    public String toString() {
        return "OBRequest(" + url + ", " + widgetId + ")";
    }
}
