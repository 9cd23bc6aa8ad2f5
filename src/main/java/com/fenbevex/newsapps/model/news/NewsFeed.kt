/*
 * Holds one page of a feed, read by Gson and passed between components by Parceler. It carries
 * paging links, numeric update and publish times, paywall and userhub flags, the item list, a
 * free-form extra JSON element and a Userhub parsed by UserhubTypeAdapter. Every field has a
 * default, so the no-argument constructor gives an empty feed with page -1 and both flags true.
 * Changed feeds are made through copy-based helpers rather than by mutation.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.fenbevex.newsapps.utils.gson.UserhubTypeAdapter
import com.fenbevex.newsapps.utils.parceler.JsonElementParcelConverter
import org.parceler.Parcel
import org.parceler.ParcelConstructor
import org.parceler.ParcelPropertyConverter

/**
 * Parceler rebuilds the object through the annotated primary constructor, and extra goes through
 * JsonElementParcelConverter because a JsonElement cannot be parceled directly.
 */
@Parcel(Parcel.Serialization.BEAN)
data class NewsFeed @ParcelConstructor constructor(
    @Expose @SerializedName("adpolicy") val adPolicy: String? = "",
    @Expose @SerializedName("base") val base: String? = null,
    @Expose @SerializedName("body") val body: String? = null,
    @Expose @SerializedName("byline") val byline: String? = null,
    @Expose @SerializedName("category") val category: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("item_type") val itemType: String? = null,
    @Expose @SerializedName("license") val license: String? = null,
    @Expose @SerializedName("link") val link: String? = null,
    @Expose @SerializedName("next") val next: String? = null,
    @Expose @SerializedName("prev") val prev: String? = null,
    @Expose @SerializedName("style") val style: String = "",
    @Expose @SerializedName("title") val title: String = "",
    @Expose @SerializedName("url") val url: String = "",
    @Expose @SerializedName("update_date") val updateDate: Long = 0L,
    @Expose @SerializedName("pub_date") val publishDate: Long = 0L,
    @Expose @SerializedName("id") val id: Long = 0L,
    @Expose @SerializedName("page") val page: Int = -1,
    @Expose @SerializedName("paywall_enabled") val payWallEnabled: Boolean = true,
    @Expose @SerializedName("userhub_enabled") val userHubEnabled: Boolean = true,
    @Expose @SerializedName("items") val newsItems: List<NewsItem> = ArrayList(),
    @Expose @SerializedName("extra") @ParcelPropertyConverter(JsonElementParcelConverter::class) val extra: JsonElement = JsonObject(),

    @Expose
    @SerializedName("userhub")
    @JsonAdapter(UserhubTypeAdapter::class)
    val userhub: Userhub = Userhub()

) {
    // All fields take their defaults here; CompositeNewsFeedCreator returns this empty feed when
    // it is given no feeds.
    constructor() : this(title = "")

    // Example: with 3 items, position 2 returns the last item and position 3 returns null.
    fun getNewsItemAtPosition(position: Int) = if (newsItems.size > position) newsItems[position] else null

    // This produces a shallow copy with the same field values, so the item list and extra are
    // shared with the original.
    fun copy() = copy(title = title)

    // This keeps every other field, including page and next, and swaps only the item list.
    fun feedWithItems(items: List<NewsItem>) = copy(newsItems = items)

    fun feedWithNext(next: String?) = copy(next = next)

    // Equality is by identity, not by content.
    override fun equals(other: Any?): Boolean {
        // hashCode is still the generated content-based one, which stays consistent because
        // identical objects have identical content; a copy is never equal to its source.
        return super.equals(other)
    }

}
