/*
 * Settings header text; it adds nothing to TextViewItem except its own type.
 */
package com.fenbevex.newsapps.model.settings

class HeaderTextSettingsItem(text: String) : TextViewItem(text)
