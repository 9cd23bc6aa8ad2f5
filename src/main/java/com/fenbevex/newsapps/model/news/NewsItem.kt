/*
 * Holds one news entry as Gson maps it from JSON keys and as Parceler writes it into a Parcel
 * through its bean accessors. Entries nest through the items list, so a feed can arrive as a tree
 * of NewsItem values. The with-methods return changed copies, while the var properties can still
 * be set in place.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.fenbevex.newsapps.utils.parceler.JsonElementParcelConverter
import com.fenbevex.newsapps.utils.parceler.JsonObjectParcelConverter
import java.util.ArrayList
import org.parceler.Parcel
import org.parceler.ParcelConstructor
import org.parceler.ParcelPropertyConverter

@Parcel(Parcel.Serialization.BEAN)
data class NewsItem @ParcelConstructor constructor(
	@SerializedName("body") @Expose val body: String? = "",
	@SerializedName("byline") @Expose val byline: String? = "",
	@SerializedName("category") @Expose val category: String? = null,
	@SerializedName("copyright") @Expose var copyright: String? = null,
	@SerializedName("dateline") @Expose var dateline: String? = null,
	@SerializedName("description") @Expose val description: String? = "",
	@SerializedName("excerpt") @Expose var excerpt: String? = null,
	@SerializedName("guid") @Expose var guid: String? = null,
	@SerializedName("icon") @Expose var icon: String? = null,
	@SerializedName("image_url") @Expose val imageUrl: String? = null,
	@SerializedName("id") @Expose var id: Double? = null,
	@SerializedName("item_type") @Expose val itemType: String? = null,
	@SerializedName("license") @Expose var license: String? = null,
	@SerializedName("link") @Expose val link: String? = null,
	@SerializedName("pinned") @Expose var pinned: Boolean? = null,
	@SerializedName("update_date") @Expose val updateDate: Long? = null,
	@SerializedName("pub_date") @Expose var publishDate: Long? = null,
	@SerializedName("style") @Expose var style: String? = null,
	@SerializedName("title") @Expose val title: String = "",
	@SerializedName("url") @Expose val url: String? = null,
	@SerializedName("sort_key") @Expose var sortKey: String? = null,
	@SerializedName("src") @Expose var src: String? = null,
	@SerializedName("status") @Expose var status: String? = null,
	@SerializedName("stream_url") @Expose val streamUrl: String? = null,
	@SerializedName("target") @Expose var target: String? = null,
	@SerializedName("items") @Expose val newsItems: List<NewsItem> = ArrayList(),

	@ParcelPropertyConverter(JsonElementParcelConverter::class)
	@SerializedName("extra")
	@Expose
	var extra: JsonElement? = null,

	@ParcelPropertyConverter(JsonObjectParcelConverter::class)
	@SerializedName("links")
	@Expose
	var links: JsonObject? = null,

	@SerializedName("limit")
	@Expose
	var limit: Limit? = null,

	@SerializedName("adfree-link")
	@Expose
	var adFreeLink: String? = null
) {
	// No-argument form in which every property takes its default: title, body, byline and
	// description are empty strings, newsItems is an empty list and all other properties are null.
	constructor() : this(title = "")

	// copy is shallow, so the result shares newsItems, extra and links with this item, and a
	// change to one of those objects shows in both.
	fun withLink(link: String): NewsItem {
		return copy(link = link)
	}

	fun withStreamUrl(streamUrl: String): NewsItem {
		return copy(streamUrl = streamUrl)
	}

	// Items compare by identity, not by their fields.
	override fun equals(other: Any?): Boolean {
		// So withLink called with the item's own link still yields an item that is not equal to
		// the original.
		return super.equals(other)
	}
}
