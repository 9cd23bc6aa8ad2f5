package com.fenbevex.newsapps.view.outbrain

import android.view.View
import com.outbrain.OBSDK.Entities.OBRecommendation

/**
 * Taps in the Outbrain list: the Outbrain logo (with its about page), a recommendation, or its
 * paid-content disclosure icon.
 */
interface RecommendationOnClick {
    fun outbrainLogoClicked(view: View, url: String)
    fun recommendationViewClicked(view: View, recommendation: OBRecommendation)
    fun disclosureViewClicked(view: View, recommendation: OBRecommendation)
}
