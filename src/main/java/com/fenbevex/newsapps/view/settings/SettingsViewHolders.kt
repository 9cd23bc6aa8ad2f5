/*
 * Holds the child views of each settings row, looked up once by id when the holder is created, so
 * binding does not search the view tree again. Each property has a non-null type, so a layout that
 * lacks one of the ids fails when the holder is constructed.
 */
package com.fenbevex.newsapps.view.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.newsapps.R
import com.jaredrummler.materialspinner.MaterialSpinner

// The row holders of SettingsRecyclerAdapter, over the layout_settings_* layouts.

class TextViewRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val settingsText: TextView = itemView.findViewById(R.id.settings_text)
}

/**
 * The push toggle and quiet-time toggle holders read the same two ids, because both are inflated
 * from layout_settings_switch_row.
 */
class PushNotificationToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tagText: TextView = itemView.findViewById(R.id.tag_text)
    val tagSwitch: CompoundButton = itemView.findViewById(R.id.tag_switch)
}

class QuietTimeToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tagText: TextView = itemView.findViewById(R.id.tag_text)
    val tagSwitch: CompoundButton = itemView.findViewById(R.id.tag_switch)
}

class HeaderTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerText: TextView = itemView.findViewById(R.id.header_text)
}

class FooterTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val footerText: TextView = itemView.findViewById(R.id.footer_text)
}

/**
 * Both spinners come from layout_settings_quiet_time.
 */
class QuietTimeIntervalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val startTimeSpinner: MaterialSpinner = itemView.findViewById(R.id.start_time_spinner)
    val endTimeSpinner: MaterialSpinner = itemView.findViewById(R.id.end_time_spinner)
}
