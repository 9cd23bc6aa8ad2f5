/*
 * Shows a flat list of closings items in a RecyclerView and forwards taps to a Callback.
 * getItemViewType maps each item's runtime class to a row-type constant, onCreateViewHolder
 * inflates the matching layout, and bindItem fills the holder based on both the holder class and
 * the item class. Clickable views store their adapter position as a tag, and reportClick reads
 * that tag back to find the item it passes to the callback. Callers supply the items, the saved
 * organizations and two visibility flags. None of these setters notify the RecyclerView, so the
 * caller has to trigger a refresh afterwards.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.SaveMoreOrgsItem;
import com.fenbevex.newsapps.model.closings.SavedClosingsItem;
import com.fenbevex.newsapps.model.closings.SearchTitleItem;
import com.fenbevex.newsapps.model.closings.Status;
import com.fenbevex.newsapps.model.closings.TextViewItem;
import com.fenbevex.newsapps.model.closings.TitleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ClosingsItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  public static final int HEADER_ROW = 0;
  public static final int ORG_ROW = 1;
  public static final int SAVE_ORG_ROW = 2;
  public static final int ALL_CLOSINGS_ROW = 3;
  public static final int TEXT = 4;

  /**
   * This is the adapter's own list: setClosingItems copies into it, but getClosingItems returns it
   * directly, so edits made through that getter change what is displayed.
   */
  private List<ClosingsItem> closingItems = new ArrayList<>();
  /**
   * Used only to hide the add button for organizations that are already saved; the lookup relies
   * on Organization.equals through List.contains.
   */
  private List<Organization> savedOrgs = new ArrayList<>();
  private Callback callback;

  /**
   * When false, the status line is hidden on both kinds of organization row.
   */
  private boolean showStatus = true;

  /**
   * When false, the add button is hidden on every OrgStatusClosingItem row, whether or not that
   * organization is saved.
   */
  private boolean showAddButton = true;

  public void setShowAddButton(boolean showAddButton) {
    this.showAddButton = showAddButton;
  }

  public void setShowStatus(boolean showStatus) {
    this.showStatus = showStatus;
  }

  /**
   * addActiveClosing fires for a tap on an organization row's add button and also for a tap on the
   * row itself, and both cases receive the same position and item.
   */
  public interface Callback {
    void addActiveClosing(View view, int index, ClosingsItem item);

    void showMenuForItem(View view, int index, ClosingsItem item);

    void addOrganizationClicked(View view);

    void searchButtonClicked(View view);
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public void setClosingItems(List<ClosingsItem> closingItems) {
    this.closingItems.clear();
    this.closingItems.addAll(closingItems);
  }

  public void setSavedOrgs(Set<Organization> savedOrgs) {
    this.savedOrgs.clear();
    this.savedOrgs.addAll(savedOrgs);
  }

  public List<ClosingsItem> getClosingItems() {
    return closingItems;
  }

  /**
   * A single view variable declared in the first case is reused by the later cases; the result
   * depends only on viewType.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder ret = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case HEADER_ROW:
        View view = inflater.inflate(R.layout.layout_org_header, parent, false);
        ret = new HeaderRowViewHolder(view);
        break;
      case ORG_ROW:
        view = inflater.inflate(R.layout.layout_org_row, parent, false);
        ret = new OrganizationRowViewHolder(view);
        break;
      case SAVE_ORG_ROW:
        view = inflater.inflate(R.layout.layout_save_more_orgs, parent, false);
        ret = new AddOrganizationRowViewHolder(view);
        break;
      case TEXT:
        view = inflater.inflate(R.layout.layout_textview_item, parent, false);
        ret = new TextViewViewHolder(view);
        break;
    }
    return ret;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ClosingsItem item = closingItems.get(position);
    bindItem(holder, item, position);
  }

  /**
   * Holders are recycled, so every branch sets visibility and listeners explicitly in both states.
   * For example, a TitleItem bound after a SearchTitleItem clears the search button's listener
   * that the earlier binding left behind.
   */
  private void bindItem(RecyclerView.ViewHolder holder, ClosingsItem item, int position) {
    Context ctx = holder.itemView.getContext();
    int primaryColor = ContextCompat.getColor(ctx, R.color.station_color);
    if (holder instanceof HeaderRowViewHolder) {
      HeaderRowViewHolder vh = (HeaderRowViewHolder) holder;
      if (item instanceof SearchTitleItem) {
        SearchTitleItem finalItem = (SearchTitleItem) item;
        String title = finalItem.getTitle();
        vh.titleTextView.setTypeface(vh.titleTextView.getTypeface(), Typeface.BOLD);
        vh.titleTextView.setTextSize(22);
        vh.titleTextView.setText(title);
        // With a result count of 0 the search button is GONE, and with 3 it is VISIBLE. The click
        // listener is attached in both cases.
        if (finalItem.getResultCount() > 0) {
          vh.searchButton.setVisibility(View.VISIBLE);
        } else {
          vh.searchButton.setVisibility(View.GONE);
        }
        vh.searchButton.setOnClickListener(this);
      } else if (item instanceof TitleItem) {
        String title = ((TitleItem) item).getTitle();
        vh.titleTextView.setTypeface(vh.titleTextView.getTypeface(), Typeface.BOLD);
        vh.titleTextView.setTextSize(22);
        vh.titleTextView.setText(title);
        vh.searchButton.setVisibility(View.GONE);
        vh.searchButton.setOnClickListener(null);
      }
    } else if (holder instanceof OrganizationRowViewHolder) {
      OrganizationRowViewHolder vh = (OrganizationRowViewHolder) holder;
      if (item instanceof OrgStatusClosingItem) {
        OrgStatusClosingItem orgStatus = (OrgStatusClosingItem) item;
        Organization org = orgStatus.getOrganization();
        String name = org.getName();
        vh.nameText.setTextSize(17);
        vh.nameText.setText(name);
        // This fallback text stays in place when the status is null or has no title.
        String status = "No closing or delay";
        if (orgStatus.getStatus() != null && orgStatus.getStatus().getTitle() != null) {
          status = orgStatus.getTitle();
        }
        vh.statusText.setText(status);
        if (!showStatus) {
          vh.statusText.setVisibility(View.GONE);
        } else {
          vh.statusText.setVisibility(View.VISIBLE);
        }
        vh.menuButton.setVisibility(View.GONE);
        vh.menuButton.setOnClickListener(null);
        // Both the row and its add button are tagged with the position, so reportClick can map
        // either tap back to this item.
        vh.itemView.setTag(position);
        vh.itemView.setOnClickListener(this);
        int vis = View.VISIBLE;
        // An organization already in savedOrgs gets no add button even when showAddButton is true.
        if (this.savedOrgs.contains(org) || !showAddButton) {
          vis = View.GONE;
        }
        vh.addButton.setVisibility(vis);
        vh.addButton.setTag(position);
        vh.addButton.setOnClickListener(this);
      } else if (item instanceof SavedClosingsItem) {
        SavedClosingsItem sci = (SavedClosingsItem) item;
        Organization organization = sci.getOrganization();
        Status status = sci.getStatus();
        String orgName = organization.getName();
        vh.nameText.setTextSize(17);
        vh.nameText.setText(orgName);
        // Saved rows clear the row-level listener, so for these rows only the menu button responds
        // to taps.
        vh.itemView.setOnClickListener(null);
        String statusText = "No closing or delay";
        if (status != null && status.getTitle() != null) {
          statusText = status.getTitle();
        }
        vh.statusText.setText(statusText);
        if (!showStatus) {
          vh.statusText.setVisibility(View.GONE);
        } else {
          vh.statusText.setVisibility(View.VISIBLE);
        }
        vh.menuButton.setVisibility(View.VISIBLE);
        vh.menuButton.setTag(position);
        vh.menuButton.setOnClickListener(this);
        vh.addButton.setVisibility(View.GONE);
        vh.addButton.setOnClickListener(null);
      }
    } else if (holder instanceof AddOrganizationRowViewHolder) {
      AddOrganizationRowViewHolder vh = (AddOrganizationRowViewHolder) holder;
      vh.headerText.setTextSize(20);
      vh.headerText.setText("Setup your favorite organizations");
      vh.headerText.setTextColor(primaryColor);

      vh.promptText.setText("See the schools and business closings and delays that matter most to "
          + "you at the top of your closings list.");
      // The add icon is wrapped and then tinted with the station colour, the same colour used for
      // the header text above.
      Drawable d = ContextCompat.getDrawable(ctx, R.drawable.ic_add_black_48dp);
      Drawable wrapped = DrawableCompat.wrap(d);
      DrawableCompat.setTint(wrapped, primaryColor);
      vh.addButton.setImageDrawable(wrapped);
      vh.addButton.setOnClickListener(this);
      vh.itemView.setOnClickListener(this);
    } else if (holder instanceof TextViewViewHolder) {
      // A text holder is filled only when the item really is a TextViewItem; otherwise its
      // previous text is left as it was.
      if (item instanceof TextViewItem) {
        TextViewViewHolder vh = (TextViewViewHolder) holder;
        TextViewItem textItem = (TextViewItem) item;
        String text = textItem.getText();
        vh.textView.setText(text);
      }
    }
  }

  /**
   * Two item classes share HEADER_ROW and two share ORG_ROW, which is why bindItem checks the
   * item's class again inside each holder branch.
   */
  @Override public int getItemViewType(int position) {
    int ret = -1;
    ClosingsItem item = closingItems.get(position);
    if ((item instanceof TitleItem) || (item instanceof SearchTitleItem)) {
      ret = HEADER_ROW;
    } else if ((item instanceof OrgStatusClosingItem) || (item instanceof SavedClosingsItem)) {
      ret = ORG_ROW;
    } else if (item instanceof SaveMoreOrgsItem) {
      ret = SAVE_ORG_ROW;
    } else if (item instanceof TextViewItem) {
      ret = TEXT;
    }
    return ret;
  }

  @Override public int getItemCount() {
    return closingItems.size();
  }

  /**
   * Clicks are ignored until setCallback has been called with a non-null callback.
   */
  @Override public void onClick(View view) {
    if (callback != null) {
      reportClick(view, callback);
    }
  }

  private ClosingsItem itemAtPosition(int position) {
    return closingItems.get(position);
  }

  /**
   * Dispatch goes by the clicked view's resource id rather than by holder. The position comes from
   * the tag set in bindItem, and the cast unboxes that stored Integer.
   */
  private void reportClick(View view, Callback callback) {
    switch (view.getId()) {
      case R.id.add_button:
        int pos = (int) view.getTag();
        callback.addActiveClosing(view, pos, itemAtPosition(pos));
        // Rebinding this row recomputes the add button's visibility against the current savedOrgs.
        notifyItemChanged(pos);
        break;
      case R.id.org_row_container:
        pos = (int) view.getTag();
        callback.addActiveClosing(view, pos, itemAtPosition(pos));
        notifyItemChanged(pos);
        break;
      case R.id.menu_button:
        // The menu path passes the item to the callback but does not rebind the row.
        pos = (int) view.getTag();
        callback.showMenuForItem(view, pos, itemAtPosition(pos));
        break;
      // Both the save-more row and its button lead to the same callback.
      case R.id.save_org_row:
        callback.addOrganizationClicked(view);
        break;
      case R.id.add_org_btn:
        callback.addOrganizationClicked(view);
        break;
      case R.id.search_button:
        callback.searchButtonClicked(view);
        break;
      default:
        break;
    }
  }

}
