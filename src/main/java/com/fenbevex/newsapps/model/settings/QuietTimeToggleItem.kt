/*
 * A settings row with quiet time label text and its switch state.
 */
package com.fenbevex.newsapps.model.settings

class QuietTimeToggleItem(val text: String, val isEnabled: Boolean) : SettingsItem
