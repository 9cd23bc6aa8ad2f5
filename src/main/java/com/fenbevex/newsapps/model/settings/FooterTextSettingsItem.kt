/*
 * Settings footer text; it adds nothing to TextViewItem except its own type.
 */
package com.fenbevex.newsapps.model.settings

class FooterTextSettingsItem(text: String) : TextViewItem(text)
