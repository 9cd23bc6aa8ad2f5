// Stand-in for com.bumptech.glide.RequestBuilder (Glide 4): into() shows the placeholder, downloads
// the URL on a background thread, decodes it with BitmapFactory and sets it on the ImageView; on
// failure the error request, if any, is run into the same view. A newer request on the same view
// wins over an older one still loading.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "glide-loader");
        thread.setDaemon(true);
        return thread;
    });
    // The latest request per view; read and written on the main thread only.
    private static final Map<ImageView, RequestBuilder> CURRENT = new WeakHashMap<>();

    private final String url;
    private RequestOptions options = new RequestOptions();
    private RequestBuilder error;

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder error(RequestBuilder error) {
        this.error = error;
        return this;
    }

    public void into(ImageView view) {
        CURRENT.put(view, this);
        if (options.scaleType != null) {
            view.setScaleType(options.scaleType);
        }
        view.setImageDrawable(options.placeholder);
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            if (url != null) {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    bitmap = null;
                }
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (CURRENT.get(view) != this) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (error != null) {
                    error.into(view);
                }
            });
        });
    }
}
