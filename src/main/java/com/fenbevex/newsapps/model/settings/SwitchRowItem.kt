/*
 * A settings row with a text label and a switch on or off state.
 */
package com.fenbevex.newsapps.model.settings

class SwitchRowItem(val text: String, val isEnabled: Boolean) : SettingsItem
