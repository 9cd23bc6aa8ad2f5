// Stand-in for com.bumptech.glide.Glide (Glide 4): the entry point that hands out request managers.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static RequestManager with(View view) {
        return new RequestManager();
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager();
    }
}
