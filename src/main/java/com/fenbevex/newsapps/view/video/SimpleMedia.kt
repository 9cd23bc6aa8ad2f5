/*
 * Plain value holder implementing Media: it returns the URL, ad flag and ad tag URI it was built
 * with, and keeps a mutable playback position.
 */
package com.fenbevex.newsapps.view.video

import android.net.Uri

class SimpleMedia(val mediaUrl: String, var position: Long, val playAds: Boolean, val adTagUri: Uri) : Media {

    override fun playAds(): Boolean {
        return playAds
    }

    override fun adTagUri(): Uri {
        return adTagUri
    }

    override fun getUrl(): String {
        return mediaUrl
    }

    override fun getCurrentPosition(): Long {
        return position
    }

    override fun setCurrentPosition(currentPosition: Long) {
        this.position = currentPosition
    }

}
