/*
 * Screen for school or organization closings that sends user actions to a ClosingsPresenter and
 * draws whatever state the presenter renders. onCreate connects the presenter and starts it, and
 * onResume and onPause forward the lifecycle. render stores the latest state, hands its items and
 * saved organizations to the embedded fragment and rebuilds the options menu. The fragment calls
 * back through the Delegate methods, and most of those forward to the presenter. A premium prompt
 * dialog is kept in one field and shown or dismissed from here.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.SavedClosingsItem;
import com.fenbevex.newsapps.view.base.BaseActivity;

import javax.inject.Inject;

public class ClosingsActivity extends BaseActivity implements ClosingsContract.View, SavedAndActiveOrgsFragment.Delegate {

    @Inject
    ClosingsPresenter closingsPresenter;

    /**
     * Stays null until the first render, and the menu logic depends on that.
     */
    private ClosingsContract.ViewState currentState;
    private SavedAndActiveOrgsFragment closingsFragment;
    /**
     * At most one premium dialog at a time. The field is cleared when the dialog is dismissed.
     */
    private DialogPlus dialogPlus;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closings_layout);
        ButterKnife.bind(this);
        setTitle("Closings");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The fragment is declared in the layout, so it exists only after setContentView.
        closingsFragment = (SavedAndActiveOrgsFragment) getSupportFragmentManager().findFragmentById(R.id.saved_active_fragment);
        // The view is set before create so that the presenter has a view to call while it starts.
        closingsPresenter.setView(this);
        closingsPresenter.create();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.closings_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem syncItem = menu.findItem(R.id.sync_orgs);
        // The sync item stays hidden until a state is rendered, and after that it shows only when
        // there is no session.
        syncItem.setVisible(currentState != null && currentState.getSession() == null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sync_orgs) {
            // Reachable only after render, because the item is hidden while currentState is null.
            if (currentState.getSession() == null) {
                login();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void injectionForSubclass() {
        this.getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        closingsPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closingsPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void error(Exception e) {
        Toast.makeText(this, "There was an error fetching active closings.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPremiumPrompt() {
        // Dismisses any dialog already open so that two prompts never stack.
        if (dialogPlus != null && dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        }

        ViewHolder holder = new ViewHolder(R.layout.layout_premium_prompt_alert);

         dialogPlus = DialogPlus.newDialog(this)
                 .setContentHolder(holder)
                 .setPadding(20,20,20,20)
                 .setOnDismissListener(new OnDismissListener() {
                     @Override
                     public void onDismiss(DialogPlus dialog) {
                         // Clearing the field lets dismissDialog and the next showPremiumPrompt
                         // skip a dialog that is already closed.
                         ClosingsActivity.this.dialogPlus = null;
                     }
                 })
                 .create();

         dialogPlus.show();

         View holderView = dialogPlus.getHolderView();
         // The holder is built over the dialog's content view after show, and its text and buttons
         // are set up from there.
         PremiumPromptHolder viewHolder = new PremiumPromptHolder(holderView);

         viewHolder.textView.setText("Subscribe to premium to save more than one organization.\n\nPremium includes our ad-free experience.");

         // Both buttons share one listener, which tells them apart by view id.
         viewHolder.noThanksButton.setOnClickListener(alertOnClickListener);
         viewHolder.premiumButton.setOnClickListener(alertOnClickListener);
    }

    private void dismissDialog() {
        if (dialogPlus != null && dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (closingsFragment != null) {
            closingsFragment.setRefreshing(refreshing);
        }
    }

    @Override
    public void openPurchasePage() {
        // Closes the premium prompt before leaving for the purchase screen.
        dismissDialog();
        openNoAdsInAppPurchaseActivity();
    }

    @Override
    public void login() {
        startActivity(new Intent(this, ClosingsLoginActivity.class));
    }

    @Override
    public void render(ClosingsContract.ViewState viewState) {
        this.currentState = viewState;
        this.closingsFragment.setClosingsItems(this.currentState.getClosingItems());
        this.closingsFragment.setSavedOrgs(this.currentState.savedOrgs());
        this.closingsFragment.refresh();
        // Rebuilds the menu so that onPrepareOptionsMenu sees the new session and updates the sync
        // item.
        invalidateOptionsMenu();
    }

    @Override
    public void showPrompt() {
    }

    @Override
    public void showMenuForItem(final SavedAndActiveOrgsFragment fragment, View view, ClosingsItem closingsItem) {
        // Only saved organizations get a popup menu; any other item type is ignored.
        if (closingsItem instanceof SavedClosingsItem) {
            final Organization organization = ((SavedClosingsItem) closingsItem).getOrganization();
            boolean notified = ((SavedClosingsItem) closingsItem).isNotified();

            PopupMenu popupMenu = new PopupMenu(this, view);
            // A notified organization gets the menu for removing notification, the others the menu
            // for adding it.
            if (notified) {
                popupMenu.inflate(R.menu.active_push_menu);
            } else {
                popupMenu.inflate(R.menu.inactive_push_menu);
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId())
                    {
                        case R.id.add_notification: {
                            closingsPresenter.addNotification(organization);
                            break;
                        }
                        case R.id.remove_notification: {
                            closingsPresenter.removeNotification(organization);
                            break;
                        }
                        case R.id.remove_organization: {
                            closingsPresenter.removeOrganization(organization);
                            break;
                        }
                    }

                    // Returns false even after handling the item; the popup closes on a click
                    // either way.
                    return false;
                }
            });

            popupMenu.show();
        }
    }

    @Override
    public void addOrganizationClicked(SavedAndActiveOrgsFragment fragment, View view) {
       // Leaves the decision to the presenter instead of opening the search screen directly.
       closingsPresenter.searchOrgs();
    }

    @Override
    public void openOrgSearch(boolean showPremiumPrompt) {
        Intent intent = OrganizationSearchActivity.orgsSearch(this, showPremiumPrompt);
        startActivity(intent);
    }

    @Override
    public void addActiveClosing(SavedAndActiveOrgsFragment fragment, View view, ClosingsItem closingsItem) {
        // Only status items carry an organization to add. Other item types do nothing.
        if (closingsItem instanceof OrgStatusClosingItem) {
            Organization organization = ((OrgStatusClosingItem) closingsItem).getOrganization();
            closingsPresenter.addOrganization(organization);
        }
    }

    @Override
    public void searchButtonClicked(SavedAndActiveOrgsFragment fragment, View view) {
        Intent intent = OrganizationSearchActivity.activeClosingsSearch(this);
        startActivity(intent);
    }

    @Override
    public void refreshed(SavedAndActiveOrgsFragment fragment) {
        // Fired by the fragment's pull to refresh. The presenter reports progress back through
        // setRefreshing.
        closingsPresenter.refresh();
    }

    private final View.OnClickListener alertOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.no_thanks_button: {
                    showToast("No thanks");
                    dismissDialog();
                    break;
                }
                case R.id.go_premium_button: {
                    // The dialog stays open here; openPurchasePage dismisses it when it is called.
                    closingsPresenter.goPremiumClicked();
                    break;
                }
            }
        }
    };
}
