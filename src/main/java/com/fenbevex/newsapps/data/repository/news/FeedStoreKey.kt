package com.fenbevex.newsapps.data.repository.news

/**
 * Store key of one feed page: the source it was loaded for, its URL and its 1-based page number.
 */
data class FeedStoreKey(val source: String, val url: String?, val page: Int)
