/*
 * Keeps the set of read story titles for one tab in SharedPreferences, under a key built from the
 * tab name; every write replaces the whole stored set, and reads return the stored set or an empty
 * one.
 */
package com.fenbevex.newsapps.data.repository

import android.content.SharedPreferences

import java.util.HashSet

class ReadStoriesRepositoryImpl(val tabName: String,
                                val preferences: SharedPreferences) : ReadStoriesRepository {
  /**
   * For a tab named "top" the key is "top_read_titles".
   */
  val key = "${tabName}_read_titles"
  override fun setReadTitles(titles: Set<String>?) {
    // A null argument writes nothing and leaves the stored titles as they were.
    titles?.toSet<String>()?.let { setReadTitlesForTab(it) }
  }

  override fun clearReadStories() {
    setReadTitlesForTab(HashSet())
  }

  override fun getReadStories(): Set<String> = getCurrentReadTitlesForTab()

  private fun getCurrentReadTitlesForTab(): Set<String> = preferences.getStringSet(key, HashSet())!!

  private fun setReadTitlesForTab(readTitles: Set<String>) = preferences
      .edit()
      .putStringSet(key, readTitles)
      .apply()
}
