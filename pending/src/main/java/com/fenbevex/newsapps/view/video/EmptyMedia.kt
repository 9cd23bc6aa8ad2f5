package com.fenbevex.newsapps.view.video

import android.net.Uri

/**
 * A Media with an empty URL, an empty ad tag URI and ads turned off.
 */
class EmptyMedia : Media {
    override val url: String
        get() = ""

    // Always reports an unset position.
    override var currentPosition: Long
        get() = -9223372036854775807L
        set(currentPosition) {}

    override fun adTagUri(): Uri {
        return Uri.EMPTY
    }

    override fun playAds() = false
}
