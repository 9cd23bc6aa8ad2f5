// Stand-in for com.orhanobut.dialogplus.OnDismissListener (DialogPlus 1.11).
package com.orhanobut.dialogplus;

public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
