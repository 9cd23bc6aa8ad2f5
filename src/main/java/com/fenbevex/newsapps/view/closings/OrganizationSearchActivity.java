/*
 * Hosts the organization search. The intent extras choose between all organizations and active
 * closings, whether rows can save, and whether the premium prompt opens at once. onCreate wires
 * the adapter, the search box and the presenter; onResume and onPause start and stop the
 * presenter's load, and the presenter calls back into render, showPremiumPrompt and error. Taps
 * come back from the adapter through its Callback, and only addActiveClosing acts on them.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Finds an organization by name, among all of the station's organizations or among the active
 * closings, and saves it.
 */
public class OrganizationSearchActivity extends BaseActivity implements OrgSearchPresenter.View,
        ClosingsItemAdapter.Callback {

    private static final String ACTIVE_CLOSINGS = "active_closings";
    private static final String SHOW_ADD_BUTTON = "show_add_button";
    private static final String SHOW_PREMIUM_PROMPT = "show_premium_prompt";

    @Inject
    OrgSearchPresenter presenter;

    private final ClosingsItemAdapter adapter = new ClosingsItemAdapter();
    private boolean showAddButton;

    /**
     * All organizations with saving allowed; when showPremiumPrompt is true, the prompt opens as
     * the screen is first created.
     */
    public static Intent orgsSearch(Context context, boolean showPremiumPrompt) {
        return searchIntent(context, false, true).putExtra(SHOW_PREMIUM_PROMPT, showPremiumPrompt);
    }

    public static Intent activeClosingsSearch(Context context) {
        return searchIntent(context, true, true);
    }

    /**
     * Active closings for browsing only: rows have no add button, and tapping them saves nothing.
     */
    public static Intent activeClosingsSearchWithoutAdd(Context context) {
        return searchIntent(context, true, false);
    }

    private static Intent searchIntent(Context context, boolean activeClosings, boolean showAddButton) {
        return new Intent(context, OrganizationSearchActivity.class)
                .putExtra(ACTIVE_CLOSINGS, activeClosings)
                .putExtra(SHOW_ADD_BUTTON, showAddButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_search);
        // Missing extras fall back to all organizations here and to showing the add button below.
        boolean activeClosings = getIntent().getBooleanExtra(ACTIVE_CLOSINGS, false);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(activeClosings ? "Active Closings" : "Add Organization");

        // Status is shown only for active closings, since items built from the full organization
        // list carry a null status.
        adapter.setShowStatus(activeClosings);
        showAddButton = getIntent().getBooleanExtra(SHOW_ADD_BUTTON, true);
        adapter.setShowAddButton(showAddButton);
        adapter.setCallback(this);
        RecyclerView recyclerView = findViewById(R.id.org_search_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((EditText) findViewById(R.id.org_search_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the already loaded list in the presenter; no new request
                // is made.
                presenter.search(s.toString());
            }
        });

        // The view and mode must be set here, before onResume calls presenter.resume, which reads
        // the mode and renders to the view.
        presenter.setView(this);
        presenter.setActiveClosings(activeClosings);
        // Checking savedInstanceState keeps the prompt from opening again when the activity is
        // recreated, such as on rotation.
        if (savedInstanceState == null && getIntent().getBooleanExtra(SHOW_PREMIUM_PROMPT, false)) {
            showPremiumPrompt();
        }
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so a return to this screen shows fresh closings and saved
        // organizations; onPause cancels an unfinished load.
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void render(List<ClosingsItem> items, Set<Organization> savedOrgs) {
        adapter.setClosingItems(items);
        adapter.setSavedOrgs(savedOrgs);
        // Both the items and the saved set change how rows look, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPremiumPrompt() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.layout_premium_prompt_alert))
                .setPadding(20, 20, 20, 20)
                .create();
        dialog.show();
        // The holder is built after show, from the dialog's holder view, which holds the inflated
        // prompt layout.
        PremiumPromptHolder holder = new PremiumPromptHolder(dialog.getHolderView());
        holder.textView.setText("Subscribe to premium to save more than one organization.\n\nPremium includes our ad-free experience.");
        holder.noThanksButton.setOnClickListener(view -> dialog.dismiss());
        holder.premiumButton.setOnClickListener(view -> {
            dialog.dismiss();
            openNoAdsInAppPurchaseActivity();
        });
    }

    @Override
    public void error(Exception e) {
        // The same message is shown for load and save failures; the exception itself is not shown.
        Toast.makeText(this, "There was an error fetching organizations.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addActiveClosing(View view, int index, ClosingsItem item) {
        // Row taps save too, unless this search only browses.
        if (showAddButton && item instanceof OrgStatusClosingItem) {
            presenter.addOrganization(((OrgStatusClosingItem) item).getOrganization());
        }
    }

    /**
     * The menu, add and search callbacks from the adapter do nothing on this screen.
     */
    @Override
    public void showMenuForItem(View view, int index, ClosingsItem item) {
    }

    @Override
    public void addOrganizationClicked(View view) {
    }

    @Override
    public void searchButtonClicked(View view) {
    }
}
