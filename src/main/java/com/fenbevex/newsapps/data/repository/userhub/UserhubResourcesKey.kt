package com.fenbevex.newsapps.data.repository.userhub

/**
 * Key of the app-preferences store: the session token they were asked with.
 */
data class UserhubResourcesKey(val token: String)
