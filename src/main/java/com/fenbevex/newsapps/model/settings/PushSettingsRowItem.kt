/*
 * A settings row that shows push text and whether push is enabled.
 */
package com.fenbevex.newsapps.model.settings

class PushSettingsRowItem(val text: String, val isEnabled: Boolean) : SettingsItem
