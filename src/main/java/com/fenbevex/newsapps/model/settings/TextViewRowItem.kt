package com.fenbevex.newsapps.model.settings

/**
 * A tappable row showing rowText.
 */
open class TextViewRowItem(val rowText: String) : SettingsItem
