/*
 * Hosts a ViewPager of ArticleFragment pages for one feed source. onCreate asks
 * ArticleListPresenter2 to load stories using the intent's source, title and id. The presenter
 * answers through the View methods, and showArticles installs the adapter at the chosen page. Each
 * story is reported to the presenter the first time it is shown, and the bookmark, share and text
 * size menu actions also go through the presenter.
 */
package com.fenbevex.newsapps.view.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Pages through the stories of a feed source, one ArticleFragment a page. On finish it returns
 * the titles shown under "read_titles".
 */
public class ArticleListActivity2 extends BaseActivity implements ArticleListPresenter2.View {

    private static final String SOURCE = "source";
    private static final String STARTING_TITLE = "starting_title";
    private static final String ID = "id";
    private static final String READ_TITLES = "read_titles";
    /**
     * Each menu tap moves the text size by 2; the presenter clamps the result.
     */
    private static final int TEXT_SIZE_STEP = 2;

    @Inject
    ArticleListPresenter2 articleListPresenter;

    private ViewPager viewPager;
    /**
     * Empty until showArticles succeeds; currentArticle relies on that to return null.
     */
    private List<NewsItem> articles = new ArrayList<>();
    /**
     * Titles are kept in the order first viewed, and articleShown skips duplicates.
     */
    private final ArrayList<String> readTitles = new ArrayList<>();

    /**
     * Pass -1 as the id when there is none; the presenter then matches by title only.
     */
    public static Intent articleActivityForArticleSource(Context context, String source, String startingTitle, double id) {
        Intent intent = new Intent(context, ArticleListActivity2.class);
        intent.putExtra(SOURCE, source);
        intent.putExtra(STARTING_TITLE, startingTitle);
        intent.putExtra(ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        // The fragment pager adapter adds pages into the container by its id, so a pager built in
        // code needs one.
        viewPager.setId(R.id.article_pager);
        setContentView(viewPager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                articleShown(position);
            }
        });

        // The view must be set before load, because the presenter's callbacks call it.
        articleListPresenter.setView(this);
        Intent intent = getIntent();
        // A missing id extra reads as -1, the same "no id" value the presenter checks for.
        articleListPresenter.load(intent.getStringExtra(SOURCE), intent.getStringExtra(STARTING_TITLE), intent.getDoubleExtra(ID, -1));
    }

    @Override
    protected void injectionForSubclass() {
        // Fills the @Inject fields, including articleListPresenter, which onCreate uses.
        getDiComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's subscriptions so that no load or bookmark result reaches a
        // destroyed activity.
        articleListPresenter.destroy();
    }

    @Override
    public void finish() {
        // Setting the result inside finish covers every way out, including the error path, which
        // also calls finish.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(READ_TITLES, readTitles));
        super.finish();
    }

    @Override
    public void showArticles(List<NewsItem> articles, int position) {
        // An empty list is treated as a load failure: error shows a toast and closes the screen.
        if (articles.isEmpty()) {
            error(null);
            return;
        }
        this.articles = articles;
        viewPager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(position, false);
        // The page listener does not fire for a page that is already current, such as position 0,
        // so the first page is reported here. The readTitles check keeps a second report of the
        // same page from counting twice.
        articleShown(position);
    }

    private void articleShown(int position) {
        NewsItem item = articles.get(position);
        // The title is the key, so two stories with the same title count as one read.
        if (!readTitles.contains(item.getTitle())) {
            readTitles.add(item.getTitle());
            articleListPresenter.articleShown(item);
        }
        // Rebuilds the menu so the bookmark title matches the page now shown.
        invalidateOptionsMenu();
    }

    private NewsItem currentArticle() {
        return articles.isEmpty() ? null : articles.get(viewPager.getCurrentItem());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        NewsItem item = currentArticle();
        // The items in group 0 are hidden while no story is loaded.
        menu.setGroupVisible(0, item != null);
        if (item != null) {
            menu.findItem(R.id.action_bookmark).setTitle(articleListPresenter.isBookmarked(item) ? R.string.remove_bookmark : R.string.bookmark);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_share) {
            shareItem(currentArticle());
        } else if (itemId == R.id.action_bookmark) {
            articleListPresenter.bookmarkClicked(currentArticle());
        } else if (itemId == R.id.action_text_smaller) {
            articleListPresenter.changeTextSize(-TEXT_SIZE_STEP);
        } else if (itemId == R.id.action_text_larger) {
            articleListPresenter.changeTextSize(TEXT_SIZE_STEP);
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public void bookmarksChanged() {
        invalidateOptionsMenu();
    }

    @Override
    public void showLoginPrompt() {
        openLoginPromptActivity();
    }

    @Override
    public void textSizeChanged(int textSize) {
        // Only pages the fragment manager currently holds are resized; pages created later read
        // the size in onCreateView.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleFragment) {
                ((ArticleFragment) fragment).setTextSize(textSize);
            }
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void error(Throwable throwable) {
        // The throwable is not shown; showArticles passes null when the list is empty.
        showToast("Could not load stories");
        finish();
    }

    /**
     * Tells the page that became current, and the one it replaced, about their visibility, so a
     * featured video plays only on the page shown.
     */
    private class ArticlePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The page last told it is visible; null until the first setPrimaryItem call.
         */
        private ArticleFragment current;

        ArticlePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created each time; the state adapter saves and restores pages that
            // leave the screen.
            return ArticleFragment.createArticleFragment(articles.get(position));
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls setPrimaryItem repeatedly for the same page, so visibility is sent
            // only when the page actually changes: the old page gets false and the new one gets
            // true.
            if (object != current) {
                if (current != null) {
                    current.becameVisible(false);
                }
                current = (ArticleFragment) object;
                current.becameVisible(true);
            }
        }
    }
}
