/*
 * Turns a SchoolClosings value into a NewsItem of type closings whose extra JSON object carries
 * the count and url, and reads those two values back from such an item.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonObject
import com.fenbevex.newsapps.model.weather.SchoolClosings

class SchoolClosingsItemCreator private constructor(private val closings: SchoolClosings) : NewsItemCreator {

	override fun create(): NewsItem = NewsItem(
			itemType = "closings",
			title = "Closings",
			extra = JsonObject().apply {
				addProperty(COUNT, closings.count)
				addProperty(URL, closings.url ?: "")
			}
	)

	companion object Factory {
		private var COUNT: String = "count"
		private var URL: String = "url"
		fun withClosings(schoolClosings: SchoolClosings?): SchoolClosingsItemCreator {
			// A null input becomes zero closings with an empty url.
			val closings = schoolClosings ?: NO_CLOSINGS
			return SchoolClosingsItemCreator(closings)
		}

		private val NO_CLOSINGS = SchoolClosings(0, "")

		fun toClosings(item: NewsItem): SchoolClosings {
			var count = 0
			var url = ""
			// A missing extra, a non-object extra or an absent key leaves the defaults 0 and empty
			// string, and a non-numeric count makes asInt throw.
			item.extra?.let { jsonElement ->
				if (jsonElement.isJsonObject) {
					val extra = jsonElement.asJsonObject
					if (extra.has(COUNT)) {
						count = extra.get(COUNT).asInt
					}
					if (extra.has(URL)) {
						url = extra.get(URL).asString
					}
				}
			}
			return SchoolClosings(count, url)
		}

		fun itemFromClosings(closings: SchoolClosings): NewsItem {
			return withClosings(closings).create()
		}
	}
}
