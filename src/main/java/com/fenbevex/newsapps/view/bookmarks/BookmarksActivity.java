/*
 * Shows the signed-in reader's saved stories in a RecyclerView and hands every user action to
 * BookmarksPresenter, which answers through render, showSignedOut and showToast. The presenter is
 * bound in onCreate, reloads the list in onResume with the URL format from the launching intent,
 * and cancels its work in onPause. render copies the items into the activity's own list, which the
 * inner adapter reads by position. Opening a story tells the presenter first, so it can log the
 * read when this activity resumes.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The reader's saved stories: a tap opens the story in the article pager over the saved stories,
 * the close button removes it.
 */
public class BookmarksActivity extends BaseActivity implements BookmarksPresenter.View {

    /**
     * Intent extra key; its value goes to the presenter on every resume, and getStringExtra gives
     * null when the extra is absent.
     */
    public static final String URL_FORMAT_STRING = "url_format_string";
    /**
     * Source key sent with each opened story to ArticleListActivity2.
     */
    private static final String BOOKMARKS_SOURCE = "bookmarks";

    @Inject
    BookmarksPresenter bookmarksPresenter;

    @BindView(R.id.bookmarks_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.bookmarks_empty_text)
    TextView emptyText;

    private final List<NewsItem> bookmarks = new ArrayList<>();
    private final BookmarksAdapter adapter = new BookmarksAdapter();
    /**
     * Set on the first signed-out state and never reset, so the login prompt opens at most once
     * for this activity instance.
     */
    private boolean askedToSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        // Binding must follow setContentView so the views exist; recyclerView is used on the next
        // lines.
        ButterKnife.bind(this);
        setTitle("Saved Stories");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only the view is set here; loading waits for onResume, after the adapter is attached.
        bookmarksPresenter.setView(this);
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from a story opened by
        // openStory, which is when the presenter logs that read.
        bookmarksPresenter.resume(getIntent().getStringExtra(URL_FORMAT_STRING));
    }

    @Override
    protected void onPause() {
        super.onPause();
        bookmarksPresenter.pause();
    }

    @Override
    public void render(List<NewsItem> items) {
        bookmarks.clear();
        bookmarks.addAll(items);
        // The whole list is redrawn because the new items replace the old ones position by
        // position.
        adapter.notifyDataSetChanged();
        // Reset on every render because showSignedOut overwrites this text after calling render;
        // without it the sign-in hint would stay after signing in.
        emptyText.setText("You have no saved stories yet.");
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks once to sign in; coming back signed out leaves the hint on screen.
     */
    @Override
    public void showSignedOut() {
        // Clears the list and makes the empty text visible before its wording is replaced below.
        render(new ArrayList<>());
        emptyText.setText("Sign in to see your saved stories.");
        if (!askedToSignIn) {
            askedToSignIn = true;
            openLoginPromptActivity();
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void openStory(NewsItem item) {
        bookmarksPresenter.opened(item);
        // getId is boxed here, so a null id becomes -1 before the double is passed on; for example
        // a story with no id opens with id -1.0.
        double id = item.getId() != null ? item.getId() : -1;
        startActivity(ArticleListActivity2.articleActivityForArticleSource(this, BOOKMARKS_SOURCE, item.getTitle(), id));
    }

    private class BookmarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bookmark_row, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewsItem item = bookmarks.get(position);
            ((TextView) holder.itemView.findViewById(R.id.bookmark_title)).setText(item.getTitle());
            // Listeners are set on every bind because holders are reused; each lambda captures
            // this row's item, so a recycled row opens its current story.
            holder.itemView.setOnClickListener(view -> openStory(item));
            // The list is not edited here; the presenter reloads it after the repository confirms
            // the removal.
            holder.itemView.findViewById(R.id.remove_bookmark_button).setOnClickListener(view -> bookmarksPresenter.remove(item));
        }

        @Override
        public int getItemCount() {
            return bookmarks.size();
        }
    }
}
