// Stand-in for androidx.core.graphics.drawable.DrawableCompat (AndroidX Core): on the API levels this
// app runs on, drawables tint themselves, so wrap returns the drawable and setTint tints it.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    private DrawableCompat() {
    }

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
