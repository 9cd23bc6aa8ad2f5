// Stand-in for androidx.appcompat.widget.PopupMenu (AndroidX AppCompat): the framework PopupMenu, which
// already inflates a menu, shows it anchored to a view and reports item clicks.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
