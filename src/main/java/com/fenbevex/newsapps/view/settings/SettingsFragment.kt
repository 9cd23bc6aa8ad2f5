/*
 * Shows the app's settings as a grouped list in a RecyclerView and passes user actions on it to a
 * host-supplied Delegate and to registered EventListeners. The host hands in SettingsGroup lists
 * through setSettingsGroups, which replaces the adapter data and recomputes the padding
 * decorator's group boundaries. Each row is wired back in this fragment through the Binder
 * callbacks, bindForSettingsItem and unbind. Switches, quiet-time spinners and sign-out are
 * reported to the delegate, which is expected to change the data and then call the row-notify or
 * group-refresh methods. onCreate must run before any quiet-time row binds, because it fills the
 * hour list the spinners use.
 */
package com.fenbevex.newsapps.view.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.settings.EmailRowSettingsItem
import com.fenbevex.newsapps.model.settings.FooterTextSettingsItem
import com.fenbevex.newsapps.model.settings.HeaderTextSettingsItem
import com.fenbevex.newsapps.model.settings.PushSettingsRowItem
import com.fenbevex.newsapps.model.settings.QuietTimeIntervalItem
import com.fenbevex.newsapps.model.settings.QuietTimeToggleItem
import com.fenbevex.newsapps.model.settings.RemoveAdRowItem
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SettingsItem
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import com.fenbevex.newsapps.model.settings.TextViewItem
import com.fenbevex.newsapps.model.settings.TextViewRowItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity
import com.fenbevex.newsapps.view.newstabs.SwipeRefreshFragment
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

class SettingsFragment : SwipeRefreshFragment(),
    SettingsRecyclerAdapter.Binder {

    /**
     * Set by the host through setDelegate and cleared in onDestroy, so every callback is made with
     * ?. and is silently dropped when no delegate is set.
     */
    private var delegate: Delegate? = null

    interface Delegate {
        fun checkForItemChanged(fragment: SettingsFragment, item: SwitchRowItem, newValue: Boolean)

        fun selectedStartTime(fragment: SettingsFragment, startTime: String, refreshPosition: Int)
        fun selectedEndTime(fragment: SettingsFragment, endTime: String, refreshPosition: Int)

        fun quietTimeValueChanged(fragment: SettingsFragment, newValue: Boolean)

        fun pushTagValueChanged(fragment: SettingsFragment, tag: String, newValue: Boolean)

        fun pushNotificationValueChanged(fragment: SettingsFragment, newValue: Boolean)

        fun signOut(fragment: SettingsFragment)
    }

    /**
     * Created with the fragment and set to null in onDestroy; the notify and refresh methods use
     * ?. so they do nothing after that.
     */
    private var settingsRecyclerAdapter: SettingsRecyclerAdapter? = SettingsRecyclerAdapter()
    private var dividerItemDecoration: DividerItemDecoration? = null
    /**
     * onViewCreated replaces this with a new instance on every view creation, and onDestroyView
     * nulls it. Its group boundaries are therefore only current once setSettingsGroups has run
     * against the instance that is attached.
     */
    private var paddingItemDecorator: SettingsPaddingItemDecorator? = SettingsPaddingItemDecorator()

    /**
     * Holds 24 hour labels, with PM first: "12 PM", "1 PM" … "11 PM", then "12 AM", "1 AM" … "11
     * AM". The format matches what getHourStringFromDate produces.
     */
    private val spinnerItems = ArrayList<String>()

    /**
     * Iterated in notifySettingsRowClicked, so a listener that adds or removes listeners from
     * inside clickedSettingsRow would make the LinkedList iterator throw
     * ConcurrentModificationException.
     */
    private val eventListeners = LinkedList<EventListener>()
    interface EventListener {
        fun clickedSettingsRow(view: View, item: SettingsItem)
    }

    private val LAST_VISIBLE_POSITION: String = "last_visible_position"
    /**
     * Stays -1 until a saved state is restored. The value stored there is the first completely
     * visible position taken in onSaveInstanceState.
     */
    private var lastVisiblePosition: Int = -1
    private val positionToRemove = -1
    /**
     * The leading space matches the "<hour> AM" spinner labels and the split in hourFromString.
     */
    private val AM = " AM"
    private val PM = " PM"

    fun getLastVisiblePosition(): Int {
        return lastVisiblePosition
    }
    val firstVisiblePosition: Int
        get() {
            var firstVisiblePosition = 0
            // Returns 0 when no layout manager is attached. Otherwise
            // findFirstCompletelyVisibleItemPosition gives -1 if no row is fully on screen. The
            // cast relies on the LinearLayoutManager set in onViewCreated.
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                firstVisiblePosition =
                    (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            }
            return firstVisiblePosition
        }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsRecyclerAdapter?.binder = this

        fun customStringFromInt(hour: Int): String {
            val value = if (hour == 0) 12 else hour
            return "$value AM"
        }

        fun customStringFromIntPm(hour: Int): String {
            val value = if (hour == 0) 12 else hour
            return "$value PM"
        }

        // Index 0 maps to 12, so each list runs 12, 1, …, 11.
        val amList = IntRange(0, 11).map { customStringFromInt(it) }
        val pmList = IntRange(0, 11).map { customStringFromIntPm(it) }

        spinnerItems.addAll(pmList)
        spinnerItems.addAll(amList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // The !! throws if the fragment is not attached to a context at this point.
        recyclerView.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.feed_background_color))
        recyclerView.adapter = settingsRecyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh is switched off for this screen. The empty setRefreshing override below
        // also keeps the inherited indicator from being shown.
        swipeRefreshLayout.isEnabled = false
        paddingItemDecorator = SettingsPaddingItemDecorator()
        recyclerView.addItemDecoration(paddingItemDecorator!!)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume, so values changed elsewhere, such as the signed-in
        // email, are shown again.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the decorator so a recreated view does not collect a second one. onViewCreated
        // adds a fresh one.
        recyclerView.removeItemDecoration(paddingItemDecorator!!)
        paddingItemDecorator = null
    }

    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val lastVisible = firstVisiblePosition
        outState.putInt(LAST_VISIBLE_POSITION, lastVisible)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // getInt returns 0 if the key is missing from the bundle.
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION)
        }
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    private fun notifySettingsRowClicked(view: View, settingsItem: SettingsItem) {
        for (eventListener in eventListeners) {
            eventListener.clickedSettingsRow(view, settingsItem)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (settingsRecyclerAdapter != null) {
            // The binder is cleared as well, so the adapter keeps no reference back to this
            // fragment once it is destroyed.
            settingsRecyclerAdapter!!.destroy()
        }
        if (settingsRecyclerAdapter != null) {
            settingsRecyclerAdapter!!.binder = null
        }
        settingsRecyclerAdapter = null
        delegate = null
    }

    /**
     * These notify methods only tell the adapter what changed. The caller must already have
     * changed the adapter's groups, and the positions are flat adapter positions.
     */
    fun removedRows(start: Int, count: Int) {
        settingsRecyclerAdapter?.notifyItemRangeRemoved(start, count)
    }

    fun addedRow(position: Int) {
        settingsRecyclerAdapter?.notifyItemInserted(position)
    }

    fun removedRow(position: Int) {
        settingsRecyclerAdapter?.notifyItemRemoved(position)
    }

    fun updateRow(position: Int) {
        settingsRecyclerAdapter?.notifyItemChanged(position)
    }

    fun updateRows(positions: List<Int>) {
        for (position in positions) {
            settingsRecyclerAdapter?.notifyItemChanged(position)
        }
    }

    override fun bindForSettingsItem(viewHolder: RecyclerView.ViewHolder, item: SettingsItem) {
        // The first chain handles every row type except TextViewItem. The second if-chain below
        // runs for every item, and each branch casts the holder to the type that matches the item.
        if (item !is TextViewItem) {
            if (item is TextViewRowItem) {
                val text = item.rowText
                val holder = viewHolder as TextViewRowViewHolder

                // A click always notifies the EventListeners. A row whose text is "Sign out", in
                // any case, also asks the delegate to sign out.
                var listener = View.OnClickListener { v ->
                    settingsRowClicked(v, item)
                    if (text.equals("Sign out", true)) {
                        delegate?.signOut(this)
                    }
                }

                holder.settingsText.text = text
                // The color is reset to black on each bind because holders are recycled, and a
                // disabled remove-ad row earlier in the list may have left it gray.
                holder.settingsText.setTextColor(ContextCompat.getColor(context!!, android.R.color.black))

                when (item) {
                    is RemoveAdRowItem -> {
                        val isDisabled = item.hasNoAdPurchase()
                        // When hasNoAdPurchase() is true, the row is grayed and given a click
                        // listener that does nothing, so neither listeners nor the delegate hear
                        // about the tap.
                        if (isDisabled) {
                            listener = View.OnClickListener {}
                            holder.settingsText.setTextColor(ContextCompat.getColor(context!!, R.color.light_gray_text_color))
                        }
                    }
                }

                holder.itemView.setOnClickListener(listener)

            } else if (item is EmailRowSettingsItem) {
                val holder = viewHolder as TextViewRowViewHolder
                holder.settingsText.setTextColor(ContextCompat.getColor(context!!, R.color.light_gray_text_color))
                holder.settingsText.text = Utils.getUserEmail(context)
            } else if (item is PushSettingsRowItem) {
                val holder = viewHolder as PushNotificationToggleViewHolder
                holder.tagText.text = item.text
                holder.tagText.typeface = Typeface.DEFAULT_BOLD
                // The listener is removed before isChecked is set, so restoring the stored state
                // during bind does not report a change to the delegate.
                holder.tagSwitch.setOnCheckedChangeListener(null)
                holder.tagSwitch.isChecked = item.isEnabled
                holder.tagSwitch.setOnCheckedChangeListener { _, isChecked ->
                    pushNotificationCheckChanged(isChecked)
                }
            } else if (item is SwitchRowItem) {
                val holder = viewHolder as PushNotificationToggleViewHolder
                holder.tagText.text = item.text
                holder.tagText.typeface = Typeface.DEFAULT_BOLD

                // The item is kept in the switch's tag so the listener reads whichever item is
                // currently bound to this recycled holder, not the one captured at an earlier
                // bind.
                holder.tagSwitch.tag = item
                holder.tagSwitch.setOnCheckedChangeListener(null)
                holder.tagSwitch.isChecked = item.isEnabled
                holder.tagSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    val switchItem = buttonView.tag as SwitchRowItem
                    checkedValueForSwitchChanged(switchItem, isChecked)
                }
            }
        }

        if (item is QuietTimeToggleItem) {
            val holder = viewHolder as QuietTimeToggleViewHolder
            holder.tagText.text = item.text
            holder.tagText.typeface = Typeface.DEFAULT_BOLD
            holder.tagSwitch.setOnCheckedChangeListener(null)
            holder.tagSwitch.isChecked = item.isEnabled
            holder.tagSwitch.setOnCheckedChangeListener { _, isChecked ->
                quietTimeCheckChanged(isChecked)
            }
        } else if (item is HeaderTextSettingsItem) {
            val holder = viewHolder as HeaderTextViewHolder
            holder.headerText.setTextColor(Color.BLACK)

            val text = item.text
            // Only a header whose text is "your account", in any case, is set bold.
            if (text.equals("your account", true)) {
                holder.headerText.typeface = Typeface.DEFAULT_BOLD
            }

            holder.headerText.text = item.text
        } else if (item is FooterTextSettingsItem) {
            val holder = viewHolder as FooterTextViewHolder
            holder.footerText.setTextColor(Color.BLACK)

            val text = item.text
            holder.footerText.text = text
        } else if (item is QuietTimeIntervalItem) {
            val holder = viewHolder as QuietTimeIntervalViewHolder
            val startTime = item.start
            val startTimeInt = getIndexOfDate(startTime)
            val startTimeString = getHourStringFromDate(startTime)

            val endTime = item.end
            val endTimeInt = getIndexOfDate(endTime)
            val endTimeString = getHourStringFromDate(endTime)

            // Each spinner offers all 24 hours minus the other spinner's current hour, so start
            // and end cannot be picked equal. Every hour of the day produces a label that is in
            // spinnerItems, so indexOf finds it. For start 22:00 and end 07:00, the start list
            // drops "7 AM" and selects "10 PM" at index 10. The end list drops "10 PM" and selects
            // "7 AM" at index 18.
            val startTimeItems = ArrayList<String>(spinnerItems)
            startTimeItems.removeAt(startTimeItems.indexOf(endTimeString))
            holder.startTimeSpinner.setItems(startTimeItems)
            holder.startTimeSpinner.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<String> {
                override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: String?) {
                    // The position is looked up when the selection happens, not at bind time, so
                    // it follows rows that have moved since. It is -1 if the holder is no longer
                    // attached.
                    val refreshPosition = recyclerView.getChildAdapterPosition(holder.itemView)
                    delegate?.selectedStartTime(this@SettingsFragment, item!!, refreshPosition)
                }

            })

            var startTimeIndex = startTimeItems.indexOf(startTimeString)
            // This happens when start and end share an hour: each spinner's own value was removed
            // from its list, so it falls back to the first entry.
            if (startTimeIndex == -1) {
                startTimeIndex = 0
            }
            holder.startTimeSpinner.setSelectedIndex(startTimeIndex)

            val endTimeItems = ArrayList<String>(spinnerItems)
            endTimeItems.removeAt(endTimeItems.indexOf(startTimeString))

            var endTimeIndex = endTimeItems.indexOf(endTimeString)
            if (endTimeIndex == -1) {
                endTimeIndex = 0
            }

            holder.endTimeSpinner.setItems(endTimeItems)
            holder.endTimeSpinner.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<String> {
                override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: String?) {
                    val refreshPosition = recyclerView.getChildAdapterPosition(holder.itemView)
                    delegate?.selectedEndTime(this@SettingsFragment, item!!, refreshPosition)
                }

            })

            holder.endTimeSpinner.setSelectedIndex(endTimeIndex)
        }
    }

    override fun unbind(viewHolder: RecyclerView.ViewHolder) {
        // Listeners are cleared so a recycled holder cannot report a change for the item it showed
        // before.
        if (viewHolder is TextViewRowViewHolder) {
            viewHolder.itemView.setOnClickListener(null)
        } else if (viewHolder is PushNotificationToggleViewHolder) {
                viewHolder.tagSwitch.setOnCheckedChangeListener(null)
        } else if (viewHolder is QuietTimeIntervalViewHolder) {
            viewHolder.endTimeSpinner.setOnItemSelectedListener(null)
            viewHolder.startTimeSpinner.setOnItemSelectedListener(null)
        } else if (viewHolder is QuietTimeToggleViewHolder) {
            viewHolder.tagSwitch.setOnCheckedChangeListener(null)
        }
    }

    private fun checkedValueForSwitchChanged(item: SwitchRowItem, newValue: Boolean) {
        delegate?.checkForItemChanged(this, item, newValue)
    }

    fun checkForTagChanged(check: View, tag: String, newValue: Boolean) {

    }

    private fun hourFromString(time: String): Int {
        var result = 0

        // Expects "<hour> <AM|PM>". Input without a space makes the destructuring throw, and a
        // non-numeric hour makes toInt throw.
        val (hourString, amPmString) = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }

        val hourInt = hourString.toInt()

        // 12 AM maps to hour 0
        if (hourInt < 12 && amPmString.equals("pm", true)) {
            result = hourInt + 12
        } else if (!amPmString.equals("am", true) || hourInt != 12) {
            result = hourInt
        }

        return result
    }

    private fun getIndexOfDate(date: Date): Int {
        // Uses the default time zone. Minutes are dropped, so 22:45 gives 22.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    private fun getHourStringFromDate(date: Date): String {
        // Converts 0 to 23 into the spinner's 12-hour labels. For example, 0 gives "12 AM", 12
        // gives "12 PM", 15 gives "3 PM" and 9 gives "9 AM".
        var hour = getIndexOfDate(date)
        var amPm = AM
        if (hour == 0) {
            hour = 12
        } else if (hour == 12) {
            amPm = PM
        } else if (hour > 12) {
            hour -= 12
            amPm = PM
        }
        return "$hour$amPm"
    }

    fun rowForOptionClicked(option: String, row: View) {

    }

    private fun quietTimeCheckChanged(newValue: Boolean) {
        delegate?.quietTimeValueChanged(this, newValue)
    }

    private fun pushNotificationCheckChanged(newValue: Boolean) {
        delegate?.pushNotificationValueChanged(this, newValue)
    }

    private fun pushTagValueChanged(tag: String, newValue: Boolean) {
        delegate?.pushTagValueChanged(this, tag, newValue)
    }

    private fun settingsRowClicked(view: View, setting: SettingsItem) {
        notifySettingsRowClicked(view, setting)
    }

    fun refreshAccountGroup(groups: List<SettingsGroup>) {
        // Replaces the adapter's groups with this list, so groupIndex from the adapter indexes the
        // same list used below.
        setSettingsGroups(groups)
        // pass the index of the group that should be refreshed.
        val groupIndex = settingsRecyclerAdapter?.indexOfGroup(2) ?: -1
        val groupPosition = settingsRecyclerAdapter?.firstIndexOfGroup(2) ?: -1

        if (groupIndex >= 0 && groupPosition >= 0) {
            val count = groups[groupIndex].items.size
            settingsRecyclerAdapter?.notifyItemRangeChanged(groupPosition + 1, count)
        }

    }

    fun refreshPushGroup() {
        val groupIndex = settingsRecyclerAdapter?.indexOfGroup(1) ?: -1
        val groupPosition = settingsRecyclerAdapter?.firstIndexOfGroup(1) ?: -1
        // For example, with groupPosition 0 and 4 items, rows 0 to 3 are rebound.
        if (groupIndex >= 0 && groupPosition >= 0) {
            // groupIndex only picks the group; its rows start at groupPosition in the list.
            val count = settingsRecyclerAdapter!!.groups[groupIndex].items.size
            settingsRecyclerAdapter?.notifyItemRangeChanged(groupPosition, count)
        }
    }

    fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager
        layoutManager?.scrollToPosition(position)
    }

    fun setSettingsGroups(settingsSection: List<SettingsGroup>) {
        settingsRecyclerAdapter?.groups = settingsSection
        // Only the data and padding are updated here; nothing is redrawn until refresh or one of
        // the group-refresh methods notifies the adapter.
        paddingItemDecorator?.updatePositions()
    }

    fun refresh() {
        settingsRecyclerAdapter?.notifyDataSetChanged()
    }

    fun openLoginPromptActivity() {
        val intent = Intent(context, LoginPromptActivity::class.java)
        // The extra tells LoginPromptActivity which prompt to show.
        intent.putExtra(LoginPromptActivity.PROMPT_KEY, LoginPromptActivity.AUTOPLAY)
        startActivity(intent)
    }

    /**
     * Adds padding in pixels: 50 above the first row of each group, 3 above every other row, and
     * 50 below the last row.
     */
    private inner class SettingsPaddingItemDecorator : RecyclerView.ItemDecoration() {
        private val groupList = ArrayList<SettingsGroup>()
        private val positionsNeedingPadding = HashSet<Int>()
        private var lastItemPosition: Int = 0

        fun updatePositions() {
            val groups = settingsRecyclerAdapter?.groups ?: emptyList()

            groupList.clear()
            groupList.addAll(groups)

            positionsNeedingPadding.clear()
            // Position 0 is added first. The loop then adds each running total, which is the first
            // position of the next group. For group sizes 3, 2 and 4, the set is {0, 3, 5, 9} and
            // lastItemPosition is 8. Only group.items sizes are counted.
            positionsNeedingPadding.add(0)

            var index = 0
            for (group in groupList) {
                index += group.items.size
                positionsNeedingPadding.add(index)
            }
            lastItemPosition = index - 1
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // The adapter position of this child view, which is the value compared against
            // lastItemPosition and positionsNeedingPadding below.
            val position = parent.getChildAdapterPosition(view)

            if (position == lastItemPosition) {
                outRect.bottom = 50
            }

            if (positionsNeedingPadding.contains(position)) {
                outRect.top = 50
            } else {
                outRect.top = 3
            }
        }
    }
}
