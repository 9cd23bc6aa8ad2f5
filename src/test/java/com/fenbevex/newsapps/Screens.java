package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.view.article.ArticleListActivity2;

import org.robolectric.Robolectric;

/** Steps the article, bookmark, web page and push tests share. */
public final class Screens {

    private Screens() {
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next screen the activity started of this class, or with this action; others are passed over. */
    public static Intent next(Activity activity, String classOrAction) {
        while (true) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
            if (name.equals(classOrAction)) {
                return intent;
            }
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of the list holding the shown view that has the title, scrolled into view. */
    public static View row(View shown, String title) {
        View list = shown;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        for (int i = 0; i < 20 && !shows(list, title); i++) {
            list.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View view = shownTexts(list, title).get(0);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The article pager over the top stories loaded, opened at the title, as the list opens it. */
    public static ArticleListActivity2 article(Context context, String title) {
        ArticleListActivity2 article = start(ArticleListActivity2.class,
                ArticleListActivity2.articleActivityForArticleSource(context, "news", title, -1));
        waitUntil(title, () -> shows(root(article), title));
        return article;
    }
}
