/*
 * Stores and reads back the titles of read stories; setReadTitles accepts null.
 */
package com.fenbevex.newsapps.data.repository

interface ReadStoriesRepository {
  fun setReadTitles(titles: Set<String>?)
  fun clearReadStories()
  fun getReadStories(): Set<String>
}
