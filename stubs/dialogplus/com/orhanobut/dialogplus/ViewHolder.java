// Stand-in for com.orhanobut.dialogplus.ViewHolder (DialogPlus 1.11): dialog content given as a
// layout resource.
package com.orhanobut.dialogplus;

public class ViewHolder {

    final int layoutRes;

    public ViewHolder(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
