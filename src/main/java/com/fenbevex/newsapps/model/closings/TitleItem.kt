/*
 * A closings-list row that shows only a title string.
 */
package com.fenbevex.newsapps.model.closings

class TitleItem(val title: String) : ClosingsItem
