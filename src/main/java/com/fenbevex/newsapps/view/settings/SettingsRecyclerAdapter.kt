/*
 * Flattens a list of SettingsGroup into one run of rows and leaves filling each row to an external
 * Binder. Setting groups recomputes items, so positions follow group order and then item order
 * within each group. The caller has to notify the adapter after a change. The item's class picks
 * one of six view types, each with its own holder and layout. The Binder receives the holder on
 * bind and again when it is recycled.
 */
package com.fenbevex.newsapps.view.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.settings.FooterTextSettingsItem
import com.fenbevex.newsapps.model.settings.HeaderTextSettingsItem
import com.fenbevex.newsapps.model.settings.PushSettingsRowItem
import com.fenbevex.newsapps.model.settings.QuietTimeIntervalItem
import com.fenbevex.newsapps.model.settings.QuietTimeToggleItem
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SettingsItem
import com.fenbevex.newsapps.model.settings.SwitchRowItem

/**
 * Shows the rows of all groups in group order, one holder type a row kind; the binder fills them.
 */
class SettingsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Binder {
        fun bindForSettingsItem(viewHolder: RecyclerView.ViewHolder, item: SettingsItem)
        fun unbind(viewHolder: RecyclerView.ViewHolder)
    }

    var binder: Binder? = null

    var groups: List<SettingsGroup> = emptyList()
        set(value) {
            field = value
            // items is derived only here, so assigning groups is the one way to change the rows.
            items = value.flatMap { it.items }
        }

    private var items: List<SettingsItem> = emptyList()

    fun destroy() {
        // Empties both groups and items through the setter; no change notification is sent.
        groups = emptyList()
    }

    fun indexOfGroup(groupId: Int): Int = groups.indexOfFirst { it.groupId == groupId }

    /**
     * The adapter position of the group's first row, or -1 without such a group.
     */
    fun firstIndexOfGroup(groupId: Int): Int {
        val index = indexOfGroup(groupId)
        // The rows of all earlier groups are summed. For example, with groups of 3, 2 and 4 rows,
        // the third group starts at position 5.
        return if (index < 0) -1 else groups.take(index).sumOf { it.items.size }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Push setting rows share the switch type and layout with SwitchRowItem, and any unlisted item
     * class becomes a text row.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SwitchRowItem, is PushSettingsRowItem -> SWITCH_ROW
        is QuietTimeToggleItem -> QUIET_TIME_TOGGLE
        is QuietTimeIntervalItem -> QUIET_TIME_INTERVAL
        is HeaderTextSettingsItem -> HEADER
        is FooterTextSettingsItem -> FOOTER
        else -> TEXT_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SWITCH_ROW -> PushNotificationToggleViewHolder(inflater.inflate(R.layout.layout_settings_switch_row, parent, false))
            // The quiet-time toggle reuses the switch layout but has its own view type, so it gets
            // its own holder class.
            QUIET_TIME_TOGGLE -> QuietTimeToggleViewHolder(inflater.inflate(R.layout.layout_settings_switch_row, parent, false))
            QUIET_TIME_INTERVAL -> QuietTimeIntervalViewHolder(inflater.inflate(R.layout.layout_settings_quiet_time, parent, false))
            HEADER -> HeaderTextViewHolder(inflater.inflate(R.layout.layout_settings_header, parent, false))
            FOOTER -> FooterTextViewHolder(inflater.inflate(R.layout.layout_settings_footer, parent, false))
            else -> TextViewRowViewHolder(inflater.inflate(R.layout.layout_settings_text_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binder?.bindForSettingsItem(holder, items[position])
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        binder?.unbind(holder)
    }

    companion object {
        private const val TEXT_ROW = 0
        private const val SWITCH_ROW = 1
        private const val QUIET_TIME_TOGGLE = 2
        private const val QUIET_TIME_INTERVAL = 3
        private const val HEADER = 4
        private const val FOOTER = 5
    }
}
