/*
 * Shows the push settings in a RecyclerView built in code and forwards each user change to
 * PushSettingsPresenter. The presenter loads on every resume and sends full item lists back
 * through render, which replaces the adapter's rows; pause cancels the presenter's pending work.
 * The activity is both the presenter's View and the adapter's Callback. It turns each callback
 * into a presenter call with plain values and drops the row position.
 */
package com.fenbevex.newsapps.view.settings.push;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.onboarding.PushSettingsRecyclerAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * The push notification settings: the notifications switch, the topics, the followed
 * organizations and quiet time.
 */
public class PushSettingsActivity extends BaseActivity implements PushSettingsPresenter.View,
        PushSettingsRecyclerAdapter.Callback {

    @Inject
    PushSettingsPresenter presenter;

    private final PushSettingsRecyclerAdapter adapter = new PushSettingsRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        setContentView(recyclerView);
        setTitle("Push Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The callback and view are set in onCreate, before onResume starts the first load and
        // before any row can be tapped.
        adapter.setCallback(this);
        presenter.setView(this);
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void render(List<PushItem> items) {
        adapter.setAllTags(items);
        // A full notify is used because setAllTags replaces every row and nothing compares the old
        // and new lists.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkForPushNotificationsChanged(PushNotificationsEnabledItem item, int pos, boolean isChecked) {
        presenter.notificationsChanged(isChecked);
    }

    @Override
    public void checkForTagChanged(PushTagItem item, int pos, boolean isChecked) {
        presenter.tagChanged(item.getTag(), isChecked);
    }

    @Override
    public void checkForOrgChanged(OrganizationPushItem item, int pos, boolean isChecked) {
        presenter.organizationChanged(item.getOrganization(), isChecked);
    }

    @Override
    public void quietTimeChanged(int pos, boolean isEnabled) {
        presenter.quietTimeChanged(isEnabled);
    }

    @Override
    public void startTimeChanged(int pos, String date, QuietTimeIntervalItem item) {
        // Index 0 is the interval start and 1 is its end. The bound item's current interval is
        // passed so the presenter can keep the other end.
        presenter.quietTimeHourChanged(item.getInterval(), 0, date);
    }

    @Override
    public void endTimeChanged(int pos, String date, QuietTimeIntervalItem item) {
        presenter.quietTimeHourChanged(item.getInterval(), 1, date);
    }
}
