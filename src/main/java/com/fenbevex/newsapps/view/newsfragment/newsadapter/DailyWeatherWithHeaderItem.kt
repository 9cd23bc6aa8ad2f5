/*
 * Shows a news-list row holding current weather conditions and a horizontal daily forecast, both
 * loaded from SimpleWeatherRepository. The item supplies the layout and type code, and builds a
 * view holder that receives the same repository. Each bind drops any earlier subscription, then
 * subscribes to fetch(), whose location-and-feed pair goes to bind. Unbinding drops the
 * subscription, so a recycled row stops receiving results. On error an empty handler runs, so bind
 * is not called and the row keeps its current state.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.view.newstabs.weather.DailyWeatherRecyclerAdapter

import io.reactivex.disposables.Disposable

class DailyWeatherWithHeaderItem(
    item: NewsItem,
    val simpleWeatherRepository: SimpleWeatherRepository
) : NewsViewItem<DailyWeatherWithHeaderItem, DailyWeatherWithHeaderItem.ViewHolder>(
    item
) {

    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(v, simpleWeatherRepository)
    }

    override fun getType(): Int {
        // The adapter uses this code to tell daily-weather rows apart from other row kinds.
        return NewsViewItemAdapter.Types.DAILY_WEATHER.typeCode
    }

    override fun getLayoutRes(): Int {
        return R.layout.weather_conditions_layout
    }

    class ViewHolder(
        itemView: View?,
        val simpleWeatherRepository: SimpleWeatherRepository
    ) : NewsViewItemViewHolder<DailyWeatherWithHeaderItem>(itemView) {

        @BindView(R.id.bottom_conditions_container)
        lateinit var bottomContainer: View
        @BindView(R.id.bottom_header)
        lateinit var bottomHeaderTextView: TextView
        @BindView(R.id.condition_image)
        lateinit var conditionImage: ImageView
        @BindView(R.id.conditions_container)
        lateinit var conditionsContainer: View
        @BindView(R.id.conditions_txt)
        lateinit var conditionsTextView: TextView
        @BindView(R.id.header_text)
        lateinit var headerTextView: TextView
        @BindView(R.id.loading_view)
        lateinit var loadingView: View
        @BindView(R.id.progress_text)
        lateinit var progressTextView: TextView
        @BindView(R.id.top_conditions_container)
        lateinit var topContainer: View
        @BindView(R.id.weather_recycler)
        lateinit var weatherRecycler: RecyclerView
        /**
         * Holds the fetch subscription for the current bind; it is null before the first bind.
         */
        private var disposable: Disposable? = null

        init {
            // The view must be non-null here, or the !! throws before any field is bound.
            ButterKnife.bind(this, itemView!!)
        }

        private fun dispose() {
            // Skips disposing when there is no subscription yet or it has already finished or been
            // disposed.
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }

        override fun unbindView(item: DailyWeatherWithHeaderItem?) {
            dispose()
        }

        override fun bindView(item: DailyWeatherWithHeaderItem?, payloads: MutableList<Any>?) {
            // Disposing first stops the subscription from an earlier bind, which could otherwise
            // write stale weather into this recycled row later.
            dispose()
            disposable = simpleWeatherRepository
                .fetch()
                .subscribe({ pair -> bind(pair.first, pair.second) },
                    {})

        }

        fun bind(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed?) {
            // With a null feed nothing changes, including the loading view's visibility.
            if (weatherFeed != null) {
                loadingView.visibility = (View.GONE)
                val context = loadingView.context

                val currentConditions = weatherFeed.currentConditions
                if (currentConditions != null) {
                    // For example, apparentTemp 21 and displayName Paris give the header "21° in
                    // Paris".
                    val headerText = "${currentConditions.apparentTemp}\u00B0 in ${weatherLocation.displayName}"
                    headerTextView.setText(headerText)

                    val wx = currentConditions.wx
                    conditionsTextView.setText(wx)

                    val requestBuilder = Glide.with(conditionImage)
                        .load(currentConditions.icon)

                    requestBuilder.into(conditionImage)
                }

                val dailyForecast = weatherFeed.dailyForecast
                if (dailyForecast != null) {
                    // A fresh adapter and horizontal layout manager are set on every bind,
                    // replacing whatever the recycled row showed.
                    val adapter = DailyWeatherRecyclerAdapter(dailyForecast)
                    weatherRecycler.setAdapter(adapter)
                    weatherRecycler.setLayoutManager(LinearLayoutManager(context,
                        RecyclerView.HORIZONTAL,
                        false))
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
