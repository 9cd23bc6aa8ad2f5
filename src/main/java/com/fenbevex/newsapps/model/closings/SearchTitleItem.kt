/*
 * A closings-list row that carries a title and a result count.
 */
package com.fenbevex.newsapps.model.closings

class SearchTitleItem(val title: String, val resultCount: Int) : ClosingsItem
