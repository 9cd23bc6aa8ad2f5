// Stand-in for com.orhanobut.dialogplus.DialogPlusBuilder (DialogPlus 1.11): collects the content
// holder, padding and dismiss listener for a DialogPlus.
package com.orhanobut.dialogplus;

import android.content.Context;

public class DialogPlusBuilder {

    final Context context;
    ViewHolder holder;
    final int[] padding = new int[4];
    OnDismissListener onDismissListener;

    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(ViewHolder holder) {
        this.holder = holder;
        return this;
    }

    public DialogPlusBuilder setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlus create() {
        return new DialogPlus(this);
    }
}
