/*
 * Shows a weather card in the news list. On each bind, the holder subscribes to the weather
 * repository and fills the card from the emitted location and feed pair: a header, the condition
 * text and icon, and a horizontal hourly list. The view item only supplies the layout, the type
 * code and a holder that shares its repository. The holder keeps one subscription at a time and
 * drops the previous one on every bind and unbind, so a recycled view is not filled by an older
 * fetch.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.view.newstabs.weather.HourlyWeatherRecyclerAdapter

import io.reactivex.disposables.Disposable

class HourlyWeatherWithHeaderItem(item: NewsItem, val simpleWeatherRepository: SimpleWeatherRepository) :
    NewsViewItem<HourlyWeatherWithHeaderItem, HourlyWeatherWithHeaderItem.ViewHolder>(item) {
    class ViewHolder(itemView: View?, val simpleWeatherRepository: SimpleWeatherRepository) : NewsViewItemViewHolder<HourlyWeatherWithHeaderItem>(itemView) {
        @BindView(R.id.loading_view) lateinit var loadingView: View
        @BindView(R.id.progress_text) lateinit var progressTextView: TextView

        @BindView(R.id.header_text) lateinit var headerTextView: TextView
        @BindView(R.id.condition_image) lateinit var conditionImage: ImageView
        @BindView(R.id.conditions_txt) lateinit var conditionsTextView: TextView
        @BindView(R.id.top_conditions_container) lateinit var topContainer: View
        @BindView(R.id.bottom_conditions_container) lateinit var bottomContainer: View
        @BindView(R.id.bottom_header) lateinit var bottomHeaderTextView: TextView

        @BindView(R.id.conditions_container) lateinit var conditionsContainer: View
        @BindView(R.id.weather_recycler) lateinit var weatherRecycler: RecyclerView

        /**
         * The holder's one live subscription, replaced on every bind; it is null until the first
         * bind.
         */
        private var disposable: Disposable? = null

        init {
            ButterKnife.bind(this, itemView!!)
            // Set once when the holder is created rather than in bindView, so the text holds for
            // the holder's whole life.
            bottomHeaderTextView.text = "Hourly Weather"

        }

        /**
         * Disposes only a subscription that exists and is not yet disposed, so repeated calls do
         * nothing further.
         */
        private fun dispose() {
            disposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }

        override fun unbindView(item: HourlyWeatherWithHeaderItem?) {
            dispose()
        }

        override fun bindView(item: HourlyWeatherWithHeaderItem?, payloads: MutableList<Any>?) {
            // Disposing first matters when a holder is rebound to a new position: otherwise the
            // earlier subscription could still deliver into these same views. The item argument is
            // not read, so every card of this type shows the same repository data.
            dispose()
            disposable = simpleWeatherRepository.fetch()
                .subscribe({ pair ->
                    bind(pair.first, pair.second)

                }, { _ -> /* fetch errors are ignored */ })
        }

        /**
         * A null feed changes nothing, so the loading view stays visible. Otherwise the loading
         * view is hidden, and the current conditions and the hourly forecast are each filled only
         * when present; a missing part keeps whatever an earlier bind left. For example,
         * apparentTemp 41 with displayName "Oslo" gives the header "41° in Oslo".
         */
        fun bind(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed?) {
            weatherFeed?.let { weatherFeed ->
                loadingView.visibility = View.GONE
                val context = loadingView.context
                weatherFeed.currentConditions?.let { conditions ->
                    val headerStr = "${conditions.apparentTemp}\u00b0 in ${weatherLocation.displayName}"

                    headerTextView.text = headerStr
                    val conditionsText = conditions.wx
                    conditionsTextView.text = conditionsText
                    Glide.with(conditionImage)
                        .load(conditions.icon)
                        .apply(
                            RequestOptions()
                                .fitCenter()
                                .placeholder(ColorDrawable(Color.DKGRAY))
                        )
                        .into(conditionImage)
                }
                // A fresh adapter and horizontal layout manager are created on every bind, and the
                // day-changed listener does nothing.
                weatherFeed.hourlyForecast?.let { hourly ->
                    val adapter = HourlyWeatherRecyclerAdapter(hourly, HourlyWeatherRecyclerAdapter.OnDayChangedListener {})
                    weatherRecycler.adapter = adapter
                    weatherRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Every holder receives this item's repository instance, so they all fetch from the same
     * source.
     */
    override fun getViewHolder(v: View?): ViewHolder = ViewHolder(v, simpleWeatherRepository)

    override fun getType(): Int = NewsViewItemAdapter.Types.HOURLY_WEATHER.typeCode

    override fun getLayoutRes(): Int = R.layout.weather_conditions_layout
}
