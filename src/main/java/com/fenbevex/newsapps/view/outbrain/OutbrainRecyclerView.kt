/*
 * Sets up its own layout manager and recommendation adapter, and forwards logo, row and disclosure
 * clicks to whatever listener is assigned to recommendationOnClick. Loading and cancelling go
 * straight to that adapter, which takes this view as its host once attached.
 */
package com.fenbevex.newsapps.view.outbrain

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.outbrain.OBSDK.Entities.OBRecommendation
import com.fenbevex.newsapps.model.configuration.Outbrain

class OutbrainRecyclerView
@JvmOverloads
constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

	// Read at click time, so it can be assigned or cleared after construction; while it is null,
	// clicks do nothing.
	var recommendationOnClick: RecommendationOnClick? = null

	init {
		layoutManager = OutbrainLayoutManager(context)
		adapter = OutbrainRecyclerAdapter(object: RecommendationOnClick {
			override fun outbrainLogoClicked(view: View, url: String) {
				recommendationOnClick?.outbrainLogoClicked(view, url)
			}

			override fun recommendationViewClicked(view: View, recommendation: OBRecommendation) {
				recommendationOnClick?.recommendationViewClicked(view, recommendation)
			}

			override fun disclosureViewClicked(view: View, recommendation: OBRecommendation) {
				recommendationOnClick?.disclosureViewClicked(view, recommendation)
			}
		})
	}

	// The link is non-null here, so a load started through this method never takes the adapter's
	// missing-link branch.
	fun loadRecommendations(isPremiumSubscriber: Boolean, outbrain: Outbrain, link: String) {
		(adapter as OutbrainRecyclerAdapter).loadReccomendations(isPremiumSubscriber, outbrain, link)
	}

	fun cancel() {
		(adapter as OutbrainRecyclerAdapter).cancel()
	}
}
