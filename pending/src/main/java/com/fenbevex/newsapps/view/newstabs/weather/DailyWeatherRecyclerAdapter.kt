package com.fenbevex.newsapps.view.newstabs.weather

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.newsapps.model.weather.DailyForecast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The daily forecast as a strip of cells ("Tue", icon, "81° / 68°").
 */
class DailyWeatherRecyclerAdapter(private val dailyForecast: List<DailyForecast>) :
    RecyclerView.Adapter<ForecastCellViewHolder>() {

    private val dayFormat = SimpleDateFormat("EEE", Locale.US)

    override fun getItemCount() = dailyForecast.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ForecastCellViewHolder.create(parent)

    override fun onBindViewHolder(holder: ForecastCellViewHolder, position: Int) {
        val day = dailyForecast[position]
        holder.bind(dayFormat.format(Date(day.date * 1000)), day.icon, "${day.high}\u00B0 / ${day.low}\u00B0")
    }
}
