/*
 * Provides a Media with nothing to play: a blank URL, an empty ad tag URI, no ads, and a position
 * that ignores writes.
 */
package com.fenbevex.newsapps.view.video

import android.net.Uri

import com.google.android.exoplayer2.C

class EmptyMedia : Media {
    override fun getUrl(): String = ""

    // Always reports an unset position.
    override fun getCurrentPosition(): Long = C.TIME_UNSET

    override fun setCurrentPosition(currentPosition: Long) {}

    override fun adTagUri(): Uri {
        return Uri.EMPTY
    }

    override fun playAds() = false
}
