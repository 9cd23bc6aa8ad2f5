package com.fenbevex.newsapps.model.settings

import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse

/**
 * The signed-in user's row, built from the app preferences the user hub returned.
 */
class EmailRowSettingsItem(val response: UserhubResourcesResponse) : SettingsItem
