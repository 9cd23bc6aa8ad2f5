package com.fenbevex.newsapps.utils

/**
 * Cleans image addresses from the feeds before they are loaded: surrounding blanks are dropped,
 * inner spaces encoded, and an empty address becomes null.
 */
object ImageUrlScrubber {

    fun scrub(url: String?): String? {
        val trimmed = url?.trim()
        return if (trimmed.isNullOrEmpty()) null else trimmed.replace(" ", "%20")
    }
}
