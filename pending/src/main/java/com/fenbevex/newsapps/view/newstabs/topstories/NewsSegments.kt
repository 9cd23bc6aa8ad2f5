package com.fenbevex.newsapps.view.newstabs.topstories

/**
 * The pages of the top stories tab; tabTitle is the page's tab title and names it in error texts.
 */
enum class NewsSegments(val tabTitle: String) {
    STORIES("STORIES"),
    VIDEOS("VIDEOS")
}
