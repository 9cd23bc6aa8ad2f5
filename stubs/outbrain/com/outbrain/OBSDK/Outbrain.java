// Stand-in for com.outbrain.OBSDK.Outbrain (Outbrain SDK): registration and settings are logged; every
// recommendations request is answered with no recommendations, and no Outbrain server is contacted.
package com.outbrain.OBSDK;

import android.content.Context;
import android.util.Log;

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Viewability.OBTextView;

import java.util.Collections;

public class Outbrain {
    private static final String TAG = "Outbrain";

    public static void register(Context context, String appKey) {
        Log.i(TAG, "registered app key " + appKey);
    }

    public static void setTestMode(boolean testMode) {
        Log.i(TAG, "test mode " + testMode);
    }

    public static void testRTB(boolean testRTB) {
        Log.i(TAG, "RTB test " + testRTB);
    }

    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        Log.i(TAG, "no recommendations for " + request);
        // The listener runs before this returns, on the caller's thread; the Outbrain SDK answers
        // later, once its network request ends.
        listener.onOutbrainRecommendationsSuccess(new OBRecommendationsResponse(request, Collections.emptyList()));
    }

    public static void registerOBTextView(OBTextView textView, OBRequest request) {
        Log.d(TAG, "text view registered for " + request);
    }

    public static String getOutbrainAboutURL(Context context) {
        return "https://www.outbrain.com/what-is/";
    }
}
