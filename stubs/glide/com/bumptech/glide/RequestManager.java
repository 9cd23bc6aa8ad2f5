// Stand-in for com.bumptech.glide.RequestManager (Glide 4): starts a request for an image URL.
package com.bumptech.glide;

public class RequestManager {

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
