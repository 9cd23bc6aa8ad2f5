// Stand-in for butterknife.internal.DebouncingOnClickListener (ButterKnife runtime): a click listener
// that lets through one click per main-thread frame across all its instances, handing it to doClick.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;
    static boolean enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled && MAIN.post(ENABLE_AGAIN)) {
            enabled = false;
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
