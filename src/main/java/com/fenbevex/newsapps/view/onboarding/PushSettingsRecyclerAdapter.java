/*
 * Turns a flat list of push settings items into three row kinds and reports each user change to a
 * Callback. getItemViewType and onCreateViewHolder pick a title, quiet-time or switch layout from
 * the item's class. onBindViewHolder fills the row and wires its listener to the matching Callback
 * method, passing the row's position. The rows live in allTags, which setAllTags replaces. The
 * listeners call callback directly, so setCallback has to run before a user can touch a row. The
 * hour labels built in the constructor are shared by both spinners of every quiet-time row.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.PushTitleItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.model.push.QuietTimeToggleItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Push settings rows: titles, switches (notifications, tags, organizations, quiet time) and the
 * quiet-time hours. Changes go to the Callback with the row's position.
 */
public class PushSettingsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type codes. Any item that is neither a title nor a quiet-time interval is
     * a switch row; that covers the notifications, tag, organization and quiet-time toggle items.
     */
    private static final int TITLE_ROW = 0;
    private static final int SWITCH_ROW = 1;
    private static final int QUIET_TIME_ROW = 2;

    /**
     * These are the rows in adapter order; the pos values passed to the Callback index into this
     * list.
     */
    private final List<PushItem> allTags = new ArrayList<>();
    /** The hours a quiet time can start or end at, "12 AM" to "11 PM". */
    private final List<String> hours = new ArrayList<>();
    /**
     * Formats a time as one of the hour labels, so an interval Date can be matched back to its
     * spinner index. Locale.US keeps the AM/PM text the same whatever the device language is.
     */
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("h a", Locale.US);
    private Callback callback;

    public PushSettingsRecyclerAdapter() {
        Calendar calendar = Calendar.getInstance();
        // clear() leaves minutes and seconds at zero, so only HOUR_OF_DAY varies. Hour 0 formats
        // as "12 AM" and hour 13 as "1 PM", giving 24 labels at indices 0 to 23.
        calendar.clear();
        for (int hour = 0; hour < 24; hour++) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            hours.add(hourFormat.format(calendar.getTime()));
        }
    }

    public interface Callback {
        void checkForPushNotificationsChanged(PushNotificationsEnabledItem item, int pos, boolean isChecked);

        void checkForTagChanged(PushTagItem item, int pos, boolean isChecked);

        void checkForOrgChanged(OrganizationPushItem item, int pos, boolean isChecked);

        void quietTimeChanged(int pos, boolean isEnabled);

        void startTimeChanged(int pos, String date, QuietTimeIntervalItem item);

        void endTimeChanged(int pos, String date, QuietTimeIntervalItem item);
    }

    /**
     * Copies the list; the caller notifies the change.
     */
    public void setAllTags(List<PushItem> items) {
        allTags.clear();
        allTags.addAll(items);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        PushItem item = allTags.get(position);
        if (item instanceof PushTitleItem) {
            return TITLE_ROW;
        }
        return item instanceof QuietTimeIntervalItem ? QUIET_TIME_ROW : SWITCH_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TITLE_ROW ? R.layout.layout_settings_header
                : viewType == QUIET_TIME_ROW ? R.layout.layout_settings_quiet_time
                : R.layout.layout_settings_switch_row;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // A bare anonymous holder is enough, because binding looks up the child views by id every
        // time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PushItem item = allTags.get(position);
        View view = holder.itemView;
        // Each branch finds its views by id on every bind, since the plain holder keeps no
        // references to them.
        if (item instanceof PushTitleItem) {
            ((TextView) view.findViewById(R.id.header_text)).setText(((PushTitleItem) item).getTitle());
        } else if (item instanceof QuietTimeIntervalItem) {
            bindQuietTime(view, (QuietTimeIntervalItem) item, position);
        } else {
            TextView text = view.findViewById(R.id.tag_text);
            CompoundButton toggle = view.findViewById(R.id.tag_switch);
            // The listener is cleared first, so setting the stored state reports no change.
            toggle.setOnCheckedChangeListener(null);
            // Only a topic's switch may be disabled; a recycled row may have been a topic's.
            toggle.setEnabled(true);
            // All of these branches share one switch layout; the item class decides the label, the
            // checked state and which Callback method the listener calls.
            if (item instanceof PushNotificationsEnabledItem) {
                PushNotificationsEnabledItem enabledItem = (PushNotificationsEnabledItem) item;
                text.setText(enabledItem.getTitle());
                toggle.setChecked(enabledItem.isEnabled());
                // The lambda captures position when the row is bound, so the pos it reports is the
                // row's position at its last bind.
                toggle.setOnCheckedChangeListener((button, checked) ->
                        callback.checkForPushNotificationsChanged(enabledItem, position, checked));
            } else if (item instanceof PushTagItem) {
                PushTagItem tagItem = (PushTagItem) item;
                text.setText(tagItem.getDisplayName());
                toggle.setChecked(tagItem.isSubscribed());
                // A tag's switch can be greyed out through isEnabled, which is separate from
                // isSubscribed, the value that sets the checked state.
                toggle.setEnabled(tagItem.isEnabled());
                toggle.setOnCheckedChangeListener((button, checked) ->
                        callback.checkForTagChanged(tagItem, position, checked));
            } else if (item instanceof OrganizationPushItem) {
                OrganizationPushItem orgItem = (OrganizationPushItem) item;
                text.setText(orgItem.getOrganization().getName());
                toggle.setChecked(orgItem.isEnabled());
                toggle.setOnCheckedChangeListener((button, checked) ->
                        callback.checkForOrgChanged(orgItem, position, checked));
            } else if (item instanceof QuietTimeToggleItem) {
                text.setText("Quiet Time");
                toggle.setChecked(((QuietTimeToggleItem) item).isEnabled());
                toggle.setOnCheckedChangeListener((button, checked) -> callback.quietTimeChanged(position, checked));
            }
        }
    }

    /**
     * Fills both spinners from the shared hour labels and selects the stored interval's hours. The
     * picked label string, not a Date, goes to the Callback together with the item that was bound.
     */
    private void bindQuietTime(View view, QuietTimeIntervalItem item, int position) {
        Date[] interval = item.getInterval();
        MaterialSpinner startSpinner = view.findViewById(R.id.start_time_spinner);
        MaterialSpinner endSpinner = view.findViewById(R.id.end_time_spinner);
        startSpinner.setItems(hours);
        endSpinner.setItems(hours);
        // Indices are selected only for a complete two-date interval. For example, a 22:30 start
        // formats as "10 PM", which sits at index 22.
        if (interval != null && interval.length == 2 && interval[0] != null && interval[1] != null) {
            startSpinner.setSelectedIndex(hours.indexOf(hourFormat.format(interval[0])));
            endSpinner.setSelectedIndex(hours.indexOf(hourFormat.format(interval[1])));
        }
        // hour is the picked label, such as "10 PM"; it is passed on unparsed.
        startSpinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (spinner, index, id, hour) ->
                callback.startTimeChanged(position, hour, item));
        endSpinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (spinner, index, id, hour) ->
                callback.endTimeChanged(position, hour, item));
    }

    @Override
    public int getItemCount() {
        return allTags.size();
    }
}
