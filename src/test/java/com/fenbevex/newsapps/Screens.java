package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the article, bookmark, web page, push, video, radar, weather and closings tests share. */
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

    /** The fragment on a plain screen of its own, created and resumed. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return screen;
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

    /** Taps the card, row or button holding the shown text (the exact text first): its nearest clickable view. */
    static void tap(View root, String text) {
        scrollTo(root, text);
        View view = shownTexts(root, text).get(0);
        for (TextView exact : shownTexts(root, text)) {
            if (exact.getText().toString().equals(text)) {
                view = exact;
                break;
            }
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps the shown view with this id inside the card that shows the text. */
    static void tapIn(View root, String text, int id) {
        scrollTo(root, text);
        View view = shownTexts(root, text).get(0);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        idle();
    }

    /** Waits for the text, scrolling each list under root down until it shows. */
    public static void scrollTo(View root, String text) {
        scrollUntil(root, "'" + text + "' on screen", () -> shows(root, text));
    }

    /** Waits for the condition, scrolling each list under root down by half its height until it holds. */
    static void scrollUntil(View root, String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            if (!condition.getAsBoolean()) {
                scrollAll(root);
                idle();
            }
            return condition.getAsBoolean();
        });
    }

    /** The first shown view with this id under root, or null. */
    static View shownView(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void scrollAll(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The screen of this class that the activity opened, created and resumed from the app's own intent. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        return openedScreen(from, screen).get();
    }

    static <T extends Activity> ActivityController<T> openedScreen(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || !screen.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
