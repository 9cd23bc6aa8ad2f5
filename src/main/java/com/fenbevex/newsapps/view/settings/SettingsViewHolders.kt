package com.fenbevex.newsapps.view.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.newsapps.R
import com.jaredrummler.materialspinner.MaterialSpinner

// The row holders of SettingsRecyclerAdapter, over the layout_settings_* layouts.

class TextViewRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val settingsText = itemView.findViewById<TextView>(R.id.settings_text)!!
}

class PushNotificationToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tagText = itemView.findViewById<TextView>(R.id.tag_text)!!
    val tagSwitch = itemView.findViewById<CompoundButton>(R.id.tag_switch)!!
}

class QuietTimeToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tagText = itemView.findViewById<TextView>(R.id.tag_text)!!
    val tagSwitch = itemView.findViewById<CompoundButton>(R.id.tag_switch)!!
}

class HeaderTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerText = itemView.findViewById<TextView>(R.id.header_text)!!
}

class FooterTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val footerText = itemView.findViewById<TextView>(R.id.footer_text)!!
}

class QuietTimeIntervalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val startTimeSpinner = itemView.findViewById<MaterialSpinner>(R.id.start_time_spinner)!!
    val endTimeSpinner = itemView.findViewById<MaterialSpinner>(R.id.end_time_spinner)!!
}
