package com.fenbevex.newsapps.model.settings

/**
 * A row of the settings screens.
 */
interface SettingsItem
