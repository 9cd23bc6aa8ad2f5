package com.fenbevex.newsapps.model.settings

/**
 * Plain text that is not a tappable row; the base of header and footer texts.
 */
open class TextViewItem(val text: String) : SettingsItem
