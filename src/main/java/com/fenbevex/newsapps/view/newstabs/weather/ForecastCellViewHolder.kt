/*
 * Builds a forecast cell in code and fills it, for both the daily and the hourly strip. create
 * lays out a vertical LinearLayout holding a label, an icon and a temperature, and bind sets the
 * two texts and hands the icon to Glide.
 */
package com.fenbevex.newsapps.view.newstabs.weather

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenbevex.newsapps.R

/**
 * One cell of a horizontal forecast strip, built in code: a label (hour or day), the conditions
 * icon and the temperature.
 */
class ForecastCellViewHolder(
    val labelText: TextView,
    val iconImage: ImageView,
    val tempText: TextView,
    cell: LinearLayout
) : RecyclerView.ViewHolder(cell) {

    fun bind(label: String, icon: String?, temp: String) {
        labelText.text = label
        tempText.text = temp
        // Glide loads the icon asynchronously, and a new request into the same ImageView replaces
        // the one left by an earlier bind of a recycled cell.
        Glide.with(iconImage).load(icon).into(iconImage)
    }

    companion object {
        fun create(parent: ViewGroup): ForecastCellViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val cell = LinearLayout(context)
            cell.orientation = LinearLayout.VERTICAL
            cell.gravity = Gravity.CENTER_HORIZONTAL
            // Density turns dp into pixels, so the 8dp side padding is 16 px at density 2.0.
            cell.setPadding((8 * density).toInt(), 0, (8 * density).toInt(), 0)
            // RecyclerView.LayoutParams because this cell is the item view that RecyclerView adds
            // itself. Wrap-content width lets each cell be as wide as its content in the strip.
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val textColor = ContextCompat.getColor(context, R.color.card_text_color)

            val label = TextView(context)
            label.setTextColor(textColor)
            val icon = ImageView(context)
            // A 40dp square icon, which is 120 px at density 3.0.
            val iconSize = (40 * density).toInt()
            val temp = TextView(context)
            temp.setTextColor(textColor)
            val textParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            cell.addView(label, textParams)
            cell.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
            // The temperature gets a copy of textParams, so it does not share one LayoutParams
            // instance with the label.
            cell.addView(temp, LinearLayout.LayoutParams(textParams))
            return ForecastCellViewHolder(label, icon, temp, cell)
        }
    }
}
