/*
 * Shows closings items in a pull-to-refresh list. It passes every adapter callback and the refresh
 * gesture to the host activity, adding itself so the host knows which fragment called. The host
 * supplies the data: setClosingsItems and setSavedOrgs only hand it to the adapter, and refresh
 * redraws, so they must be followed by refresh. setRefreshing lets the host stop the spinner when
 * its load ends.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.Organization;

import java.util.List;
import java.util.Set;

/**
 * Pull-to-refresh list of the saved organizations and the active closings. Row taps and the
 * refresh gesture go to the host activity through Delegate.
 */
public class SavedAndActiveOrgsFragment extends Fragment implements ClosingsItemAdapter.Callback {

    /**
     * Made with the fragment, so the host can hand it data before the view exists; onCreateView
     * then attaches it to the list.
     */
    private final ClosingsItemAdapter adapter = new ClosingsItemAdapter();
    private SwipeRefreshLayout swipeRefreshLayout;
    private Delegate delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_active_orgs, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.orgs_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setCallback(this);
        swipeRefreshLayout = view.findViewById(R.id.orgs_swipe_refresh);
        // delegate is set in onAttach, which runs before onCreateView, so the listener can read
        // it.
        swipeRefreshLayout.setOnRefreshListener(() -> delegate.refreshed(this));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement Delegate.
        try {
            delegate = (Delegate) context;
        } catch (ClassCastException e) {
            // NO OP
        }
        super.onAttach(context);
    }

    public void setRefreshing(boolean refreshing) {
        // Before onCreateView the layout does not exist yet, so the call is ignored rather than
        // failing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void setClosingsItems(List<ClosingsItem> items) {
        adapter.setClosingItems(items);
    }

    public void setSavedOrgs(Set<Organization> savedOrgs) {
        adapter.setSavedOrgs(savedOrgs);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addActiveClosing(View view, int index, ClosingsItem item) {
        // The adapter's index is dropped; the host gets the item and the tapped view.
        delegate.addActiveClosing(this, view, item);
    }

    @Override
    public void showMenuForItem(View view, int index, ClosingsItem item) {
        delegate.showMenuForItem(this, view, item);
    }

    @Override
    public void addOrganizationClicked(View view) {
        delegate.addOrganizationClicked(this, view);
    }

    @Override
    public void searchButtonClicked(View view) {
        delegate.searchButtonClicked(this, view);
    }

    /**
     * Each method receives the calling fragment first, so one host can serve more than one of
     * these fragments.
     */
    public interface Delegate {
        void showMenuForItem(SavedAndActiveOrgsFragment fragment, View view, ClosingsItem closingsItem);

        void addOrganizationClicked(SavedAndActiveOrgsFragment fragment, View view);

        void addActiveClosing(SavedAndActiveOrgsFragment fragment, View view, ClosingsItem closingsItem);

        void searchButtonClicked(SavedAndActiveOrgsFragment fragment, View view);

        void refreshed(SavedAndActiveOrgsFragment fragment);
    }
}
