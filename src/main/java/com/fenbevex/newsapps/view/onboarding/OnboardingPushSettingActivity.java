/*
 * Shows the onboarding push-settings screen. It binds views with ButterKnife, sets up a vertical
 * list hidden behind a progress bar, and attaches itself to the injected presenter. Lifecycle
 * calls are forwarded: resume loads tags, pause disposes pending work, and destroy releases the
 * presenter's references. The presenter calls render to swap the spinner for the list, and close
 * to finish. Only the skip and submit buttons and the tag checkbox callback reach the presenter;
 * back presses and the other adapter callbacks do nothing.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class OnboardingPushSettingActivity extends BaseActivity implements OnboardingPushSettingsContract.View,
        PushSettingsRecyclerAdapter.Callback{

    /**
     * Filled through getDiComponent().inject in injectionForSubclass. It must be set before
     * onCreate reaches setView.
     */
    @Inject
    OnboardingPushPresenter presenter;

    @BindView(R.id.push_tags_recycler)
    public RecyclerView pushSettingsRecycler;

    @BindView(R.id.txt_push_settings)
    public TextView settingsText;

    @BindView(R.id.notification_loading)
    ProgressBar progressBar;

    /**
     * Created with the activity; its callback is attached in render.
     */
    private PushSettingsRecyclerAdapter adapter = new PushSettingsRecyclerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep free rotation.
        if(!isTablet()){
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_onboarding_push_settings);
        // Binding must happen before init, because init uses the bound text, list and progress
        // views.
        ButterKnife.bind(this);
        init();

        presenter.setView(this);
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    private void init(){
        initPushText();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        pushSettingsRecycler.setLayoutManager(linearLayoutManager);
        pushSettingsRecycler.setAdapter(adapter);
        // The list stays hidden and the spinner visible until the first render.
        pushSettingsRecycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void initPushText() {
        String brandName = getBrandName();
        // The %s placeholder is filled with the brand name from the configuration.
        String formatString = "Select the notifications you would like alerts for %s. We'll only send you the notifications you need.";
        String result = String.format(formatString, brandName);
        settingsText.setText(result);

    }

    public String getBrandName(){
        return getConfiguration().getBrandName();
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
    @OnClick(R.id.skip_button)
    public void skipOnClick(View view) {
        presenter.doesNotWantPushes();
    }

    @OnClick(R.id.submit_button)
    public void submitOnClick(View view) {
        presenter.submittedTags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void render(OnboardingPushSettingsContract.ViewState viewState) {
        progressBar.setVisibility(View.GONE);
        pushSettingsRecycler.setVisibility(View.VISIBLE);

        List<PushItem> pushItems = viewState.allTags();

        adapter.setAllTags(pushItems);
        // The callback is attached on every render; setting it again has no effect beyond
        // replacing it with this same activity.
        adapter.setCallback(this);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored on this screen.
    }

    /**
     * Only tag checkboxes affect this screen, so the master switch, organization and quiet-time
     * callbacks are left empty.
     */
    @Override
    public void checkForPushNotificationsChanged(PushNotificationsEnabledItem item, int pos, boolean isChecked) {

    }

    @Override
    public void checkForTagChanged(PushTagItem item, int pos, boolean isChecked) {
        final String tagValue = item.getTag();
        // A tag item with a null value is ignored and never reaches the presenter.
        if(tagValue != null){
            presenter.tagSelected(tagValue, isChecked);
        }
    }

    @Override
    public void checkForOrgChanged(OrganizationPushItem item, int pos, boolean isChecked) {

    }

    @Override
    public void quietTimeChanged(int pos, boolean isEnabled) {

    }

    @Override
    public void startTimeChanged(int pos, String date, QuietTimeIntervalItem item) {

    }

    @Override
    public void endTimeChanged(int pos, String date, QuietTimeIntervalItem item) {

    }
}
