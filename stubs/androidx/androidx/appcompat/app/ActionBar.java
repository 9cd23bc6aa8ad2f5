// Stand-in for androidx.appcompat.app.ActionBar (AndroidX AppCompat): the support action bar, passing
// each call to the framework action bar it wraps.
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void hide() {
        bar.hide();
    }

    public void show() {
        bar.show();
    }
}
