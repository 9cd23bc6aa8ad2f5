/*
 * Sends analytics to two Google Analytics trackers and to Firebase Analytics from one shared
 * instance. init() builds the instance on its first call and returns that same instance
 * afterwards, ignoring later arguments; instance stays null until the first call. Event and screen
 * hits go to both the main and the rollup tracker and are echoed to the debug log. Saved-story
 * actions go only to Firebase, as bundles carrying the event date, story id and call letters.
 */
package com.fenbevex.newsapps.data.service

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbevex.newsapps.model.news.NewsItem

import java.text.SimpleDateFormat
import java.util.Date

class NewsAnalyticsService
private constructor(context: Context,
                    id: String,
                    rollupId: String?,
                    private val callLetters: String): AnalyticsService {
  private val NAME = "analytics"
  // Two-digit month, day and year joined by dashes, using the default time zone.
  private val dateTimeFormatter = SimpleDateFormat("MM-dd-yy")
  private val tracker: Tracker
  private val rollupTracker: Tracker
  private val firebaseAnalytics: FirebaseAnalytics

  companion object {
    var instance: NewsAnalyticsService? = null
      private set

    fun init(context: Context,
             callLetters: String,
             id: String,
             rollupId: String): NewsAnalyticsService {
      if (instance == null) {
        instance = NewsAnalyticsService(context, id, rollupId, callLetters)
      }
      return instance!!
    }
  }

  init {
    val analytics = GoogleAnalytics.getInstance(context)
    tracker = analytics.newTracker(id)
    // A null rollup id falls back to a fixed default id, so the rollup tracker is still created.
    rollupTracker = analytics.newTracker(rollupId ?: "UA-00000000-0")
    firebaseAnalytics = FirebaseAnalytics.getInstance(context)
  }

  private fun mapToString(eventMap: Map<String, String>): String {
    val builder = StringBuilder()
    eventMap.keys.forEach {
      val value = eventMap[it]
      builder.append(it)
          .append(":")
          .append(value)
          .append(", ")
    }

    // Entries are joined as "key:value, ", and this delete removes only the comma of the trailing
    // separator, so {a=1, b=2} becomes "a:1, b:2 ".
    builder.delete(builder.length - 2, builder.length - 1)
    return builder.toString()
  }

  override fun logEvent(eventBuilder: HitBuilders.EventBuilder) {
    val map = eventBuilder.build()
    tracker.send(map)
    rollupTracker.send(map)
    Log.d("News Analytics Event", mapToString(map))
  }

  override fun logScreen(screenName: String) {
    logScreenNameWithTracker(screenName, tracker)
    logScreenNameWithTracker(screenName, rollupTracker)

    Log.d("News Analytics Screen", screenName)
  }

  override fun logSavedStoryRead(item: NewsItem, startReadTime: Long)
  {
    // publishDate is multiplied by 1000, so it is read as seconds since the epoch; it must be
    // non-null, or this line throws.
    val publishDate = dateTimeFormatter.format(item.publishDate!!.times(1000))
    val eventDate = dateTimeFormatter.format(Date())
    val timeOnPage =  System.currentTimeMillis() - startReadTime
    // Elapsed milliseconds are split into clock fields, with hours wrapping at 24: 3,725,000 ms
    // gives 1 h, 2 min and 5 s, formatted as 01:02:05.
    val seconds = timeOnPage.div(1000) % 60
    val minutes = timeOnPage.div((60 * 1000)) % 60
    val hours = timeOnPage.div((60 * 60 * 1000)) % 24
    val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)

    val bundle = Bundle()
    bundle.putString("publish_date", publishDate)
    bundle.putString("event_date", eventDate)
    // A missing story id is reported as 0.0.
    bundle.putDouble("story_id", item.id ?: 0.0)
    bundle.putString("time_on_page", time)
    bundle.putString("call_letters", callLetters)

    firebaseAnalytics.logEvent("SavedStories_read", bundle)
  }

  override fun logSavedStoryRemoved(item: NewsItem) {
    val eventDate = dateTimeFormatter.format(Date())
    val bundle = Bundle()
    bundle.putString("event_date", eventDate)
    bundle.putDouble("story_id", item.id ?: 0.0)
    bundle.putString("call_letters", callLetters)
    firebaseAnalytics.logEvent("SavedStories_removed", bundle)
  }

  override fun logStorySaved(item: NewsItem) {
    val eventDate = dateTimeFormatter.format(Date())
    val bundle = Bundle()
    bundle.putString("event_date", eventDate)
    bundle.putDouble("story_id", item.id ?: 0.0)
    bundle.putString("call_letters", callLetters)
    firebaseAnalytics.logEvent("SavedStories_saved", bundle)
  }

  private fun logScreenNameWithTracker(screenName: String, tracker: Tracker) {
    tracker.setScreenName(screenName)
    tracker.send(HitBuilders.ScreenViewBuilder().build())
  }
}
