// Stand-in for com.orhanobut.dialogplus.DialogPlus (DialogPlus 1.11): a dialog showing the content
// holder's layout inside the given padding, telling its dismiss listener when it closes.
package com.orhanobut.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class DialogPlus {

    private final Dialog dialog;
    private final View holderView;

    DialogPlus(DialogPlusBuilder builder) {
        Context context = builder.context;
        // DialogPlus adds its views, with an overlay and animation, to the activity's own content
        // view; this stub shows them in a plain framework Dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        holderView = LayoutInflater.from(context).inflate(builder.holder.layoutRes, frame, false);
        frame.addView(holderView);
        dialog.setContentView(frame);
        OnDismissListener listener = builder.onDismissListener;
        if (listener != null) {
            dialog.setOnDismissListener(d -> listener.onDismiss(this));
        }
    }

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public View getHolderView() {
        return holderView;
    }
}
