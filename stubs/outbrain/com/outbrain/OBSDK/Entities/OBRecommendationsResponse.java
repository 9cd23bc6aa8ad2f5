// Stand-in for com.outbrain.OBSDK.Entities.OBRecommendationsResponse (Outbrain SDK): a request and its recommendations.
package com.outbrain.OBSDK.Entities;

import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

import java.util.ArrayList;
import java.util.List;

public class OBRecommendationsResponse {
    private final OBRequest obRequest;
    private final ArrayList<OBRecommendation> recommendations;

    public OBRecommendationsResponse(OBRequest obRequest, List<OBRecommendation> recommendations) {
        this.obRequest = obRequest;
        this.recommendations = new ArrayList<>(recommendations);
    }

    public OBRequest getObRequest() {
        return obRequest;
    }

    public ArrayList<OBRecommendation> getAll() {
        return new ArrayList<>(recommendations);
    }
}
