/*
 * Keeps a set of read titles in private SharedPreferences through a companion object. Call init
 * before anything else: until then the preferences reference is null, so get returns an empty set
 * and add and clear do nothing.
 */
package com.fenbevex.newsapps.data

import android.content.Context
import android.content.SharedPreferences

class ReadTitles {
    companion object Titles {
        private var key = "reaad_titles"

        private var sharedPreferences: SharedPreferences? = null

        fun init(context: Context) {
            sharedPreferences = context.getSharedPreferences("read_titles", Context.MODE_PRIVATE)
        }

        fun get(): Set<String> = sharedPreferences?.getStringSet(key, HashSet()) ?: HashSet()

        fun add(newTitles: Set<String>) {
            // Copy: the set returned by SharedPreferences must not be modified in place
            val titles: MutableSet<String> = get().toMutableSet()
            titles.addAll(newTitles)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following get already sees the merged set.
            sharedPreferences?.edit()?.putStringSet(key, titles)?.apply()
        }

        fun clear() {
            sharedPreferences?.edit()?.putStringSet(key, HashSet())?.apply()
        }

        fun contains(title: String): Boolean {
            return get().contains(title)
        }
    }
}
