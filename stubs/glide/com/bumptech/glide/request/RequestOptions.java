// Stand-in for com.bumptech.glide.request.RequestOptions (Glide 4): how a loaded image is scaled
// in its ImageView and what shows while it loads.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RequestOptions {

    public ImageView.ScaleType scaleType;
    public Drawable placeholder;

    public RequestOptions fitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public RequestOptions centerCrop() {
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public RequestOptions placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }
}
