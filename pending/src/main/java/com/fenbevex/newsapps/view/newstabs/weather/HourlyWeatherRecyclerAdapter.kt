package com.fenbevex.newsapps.view.newstabs.weather

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.newsapps.model.weather.HourlyForecast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The hourly forecast as a strip of cells ("3 PM", icon, "80°"). The first hour of a new day is
 * labelled with the day's name instead, and the listener hears that name when the cell is shown.
 */
class HourlyWeatherRecyclerAdapter(
    private val hourlyForecast: List<HourlyForecast>,
    private val onDayChangedListener: OnDayChangedListener
) : RecyclerView.Adapter<ForecastCellViewHolder>() {

    fun interface OnDayChangedListener {
        fun dayChanged(dayName: String)
    }

    private val hourFormat = SimpleDateFormat("h a", Locale.US)
    private val dayFormat = SimpleDateFormat("EEE", Locale.US)
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)

    override fun getItemCount() = hourlyForecast.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ForecastCellViewHolder.create(parent)

    override fun onBindViewHolder(holder: ForecastCellViewHolder, position: Int) {
        val hour = hourlyForecast[position]
        val date = Date(hour.time * 1000)
        val newDay = position > 0 &&
                dateFormat.format(date) != dateFormat.format(Date(hourlyForecast[position - 1].time * 1000))
        val label = if (newDay) dayFormat.format(date) else hourFormat.format(date)
        if (newDay) {
            onDayChangedListener.dayChanged(label)
        }
        holder.bind(label, hour.icon, "${hour.temp}\u00B0")
    }
}
