/*
 * A closings-list row that holds plain text, separate from the settings TextViewItem.
 */
package com.fenbevex.newsapps.model.closings

class TextViewItem(val text: String) : ClosingsItem
