/*
 * Shows recommendations for one article link. While fetching it shows a loading row, then a header
 * row followed by one row per recommendation, or no rows at all. loadReccomendations decides
 * whether the list is visible and starts enabledLoadRecommendations. That method cancels any
 * earlier load, takes a cached response or fetches one through the SDK callback wrapped in a
 * Single, and rebuilds the items list on the main thread. Item count, view types, binding and
 * click lookup all read the same items list, and the host RecyclerView must be attached before any
 * load or click.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.LruCache
import androidx.recyclerview.widget.RecyclerView

import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import com.outbrain.OBSDK.Outbrain
import com.fenbevex.newsapps.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OutbrainRecyclerAdapter(private val recommendationOnClick: RecommendationOnClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	companion object {
		/**
		 * The companion cache is shared by every adapter instance and holds at most 32 responses,
		 * evicting the least recently used one.
		 */
		private const val MAX = 32
		// Fetched responses, kept per request
		private val CACHE = LruCache<OBRequest, OBRecommendationsResponse>(MAX)
		/**
		 * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any
		 * code other than LOADING and HEADER builds a recommendation row.
		 */
		const val LOADING = -1
		const val HEADER = 0
		const val RECOMMENDATION = 1
	}

	/**
	 * Assigned only in onAttachedToRecyclerView, so loading or clicking before attach reads an
	 * uninitialized lateinit and throws.
	 */
	private lateinit var recyclerView: RecyclerView

	private var recommendationsResponse: OBRecommendationsResponse? = null
	private var disposable: Disposable? = null

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		this.recyclerView = recyclerView
	}

	fun setRecommendationsResponse(recommendationsResponse: OBRecommendationsResponse) {
		this.recommendationsResponse = recommendationsResponse
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		when (viewType) {
			LOADING -> LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.loading_view, parent, false))
			HEADER -> OutbrainHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_outbrain_header, parent, false), outbrainLogoOnClick)
			else -> {
				OutbrainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.outbrain_recommendation_layout, parent, false), itemOnClick, disclosureOnClick)
			}
		}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		// Loading rows need no binding; the casts rely on getItemViewType having chosen the
		// matching holder for the same item.
		if (item is HeaderObject) {
			(holder as OutbrainHeaderViewHolder).bind(item.obRequest)
		} else if (item is Recommendation) {
			(holder as OutbrainViewHolder).bind(item.recommendation)
		}
	}

	override fun getItemViewType(position: Int): Int {
		val item = items[position]
		return when (item) {
			is LoadingObject -> LOADING
			is HeaderObject -> HEADER
			else -> RECOMMENDATION
		}
	}

	/**
	 * For a response with three recommendations this becomes [HeaderObject, Recommendation,
	 * Recommendation, Recommendation], four rows, with clickable rows at positions 1 to 3.
	 */
	private val items: MutableList<Any> = mutableListOf()

	/**
	 * One listener is shared by all recommendation rows; the row is found from the clicked view's
	 * adapter position. A tap before the next layout pass has no position and is ignored.
	 */
	private val disclosureOnClick: View.OnClickListener = View.OnClickListener { view ->
		val position = recyclerView.getChildAdapterPosition(view)
		if (position == RecyclerView.NO_POSITION) return@OnClickListener
		val recommendation = (items[position] as Recommendation).recommendation
		recommendationOnClick.disclosureViewClicked(view, recommendation)
	}

	/**
	 * Passed only to recommendation rows in onCreateViewHolder, so a found position always maps to
	 * a Recommendation item.
	 */
	private val itemOnClick = View.OnClickListener { view ->
		val position = recyclerView.getChildAdapterPosition(view)
		if (position == RecyclerView.NO_POSITION) return@OnClickListener
		val recommendation = (items[position] as Recommendation).recommendation
		recommendationOnClick.recommendationViewClicked(view, recommendation)
	}

	private val outbrainLogoOnClick = View.OnClickListener { view ->
		val url = Outbrain.getOutbrainAboutURL(view.context)
		recommendationOnClick.outbrainLogoClicked(view, url)
	}

	override fun getItemCount(): Int = items.size

	fun loadReccomendations(isPremiumSubscriber: Boolean, outbrain: com.fenbevex.newsapps.model.configuration.Outbrain, link: String?) {
		// A disabled configuration, a premium subscriber or a missing link hides the list without
		// loading anything.
		if (!outbrain.isEnabled || isPremiumSubscriber || link == null) {
			recyclerView.visibility = View.GONE
		} else {
			recyclerView.visibility = View.VISIBLE
			val widgetId = outbrain.widgetId
			enabledLoadRecommendations(link, widgetId)
		}
	}

	private fun enabledLoadRecommendations(link: String, widgetId: String) {
		// Disposing the earlier subscription keeps a slow response for a previous link from
		// overwriting the rows for this one.
		cancel()

		// A cached response is reused without calling the SDK; a failed or null fetch becomes an
		// empty list, which hides the view.
		disposable = Single.just(OBRequest(link, widgetId))
				.flatMap { request -> CACHE[request]?.let { getReccomendations(it) } ?: fetchRecommendations(request) }
				.map {
					// With no recommendations the result stays empty, so a header never appears on
					// its own.
					val request = it.obRequest ?: OBRequest()
					val recommendations = it.all ?: emptyList()

					mutableListOf<Any>().apply {
						if (recommendations.isNotEmpty()) {
							add(HeaderObject(request))
							addAll(recommendations.map { Recommendation(it) })
						}
					}
				}
				.onErrorReturnItem(mutableListOf<Any>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { results ->
					items.clear()
					items.addAll(results)
					notifyDataSetChanged()
					if (items.isEmpty()) {
						recyclerView.visibility = View.GONE
					}
				}

		// observeOn delivers results as a later main-thread message, so when called on the main
		// thread this loading row shows first and is then replaced.
		items.clear()
		items.add(LoadingObject())
		notifyDataSetChanged()
	}

	private fun getReccomendations(recommendationsResponse: OBRecommendationsResponse): Single<OBRecommendationsResponse> = Single.just(recommendationsResponse)

	private fun fetchRecommendations(obRequest: OBRequest): Single<OBRecommendationsResponse> = Single.create<OBRecommendationsResponse> { emitter ->
		Outbrain.fetchRecommendations(obRequest, object : RecommendationsListener {
			// Only a non-null successful response is cached, so a failed request is fetched again
			// on the next load.
			override fun onOutbrainRecommendationsSuccess(recommendations: OBRecommendationsResponse?) {
				if (recommendations == null) {
					emitter.tryOnError(NullPointerException("Reccomendations cannot be null"))
				} else {
					CACHE.put(obRequest, recommendations)
					emitter.onSuccess(recommendations)
				}
			}

			override fun onOutbrainRecommendationsFailure(ex: Exception) {
				// tryOnError drops a failure that arrives after the load was cancelled.
				emitter.tryOnError(ex)
			}
		})
	}

	/**
	 * After disposal a late SDK result is not delivered, leaving the current rows, such as the
	 * loading row, in place; repeated calls do nothing more.
	 */
	fun cancel() {
		if (disposable?.isDisposed == false) {
			disposable?.dispose()
		}
	}

	/**
	 * Marker items whose class alone picks the row type; HeaderObject carries the request for the
	 * header and Recommendation wraps one SDK recommendation.
	 */
	class LoadingObject

	class HeaderObject(val obRequest: OBRequest)

	class Recommendation(val recommendation: OBRecommendation)
}
