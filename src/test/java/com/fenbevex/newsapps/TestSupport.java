package com.fenbevex.newsapps;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

/** Shared by the tests: the stand-in news server, and waiting on the main looper while the app loads. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in news server once for the whole test run. Each test begins as a new process would: the
     * app's static holders that an earlier test's application filled (the app-open count, the ad state) go.
     */
    public static void startServer() throws IOException, ReflectiveOperationException {
        try {
            NewsServer.start(NewsServer.PORT);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
        clearStatic("com.fenbevex.newsapps.view.base.BaseActivity$ActivityCounter", "instance");
        clearStatic("com.fenbevex.newsapps.model.AdStateManager", "instance");
    }

    private static void clearStatic(String className, String field) throws ReflectiveOperationException {
        Field holder = Class.forName(className).getDeclaredField(field);
        holder.setAccessible(true);
        holder.set(null, null);
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The shown text views under root whose text contains the given text. */
    public static List<TextView> shownTexts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    public static boolean shows(View root, String text) {
        return !shownTexts(root, text).isEmpty();
    }

    /** Clicks the first shown view whose text contains the given text. */
    public static void clickText(View root, String text) {
        waitUntil("'" + text + "' on screen", () -> shows(root, text));
        shownTexts(root, text).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }
}
