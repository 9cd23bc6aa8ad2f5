package com.fenbevex.newsapps.model

/**
 * Store key for data fetched from one address.
 */
data class URLKey(val url: String)
