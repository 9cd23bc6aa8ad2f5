/*
 * Turns a timestamp into a relative age label for news updates. Callers get a private instance per
 * call through getMinutesAgoWithText, which pairs elapsed minutes with a label that moves from
 * minutes to hours to clock time to full date as age grows. Elapsed time is recomputed from the
 * clock on each read.
 */
package com.fenbevex.newsapps.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.Pair

class UpdateDateUtils private constructor (val timestamp: Long) {

    private val SECONDS_TO_MILLIS = 1000
    private val PAST_MIDNIGHT = SimpleDateFormat("hh:mm aa")
    private val BEFORE_TODAY = SimpleDateFormat("MMM d, yyyy hh:mm aa")
    private val TIME_FORMAT = SimpleDateFormat("hh:mm aa")
    private val FULL_DATE = SimpleDateFormat("MMM d, yyyy")

    private var TODAY: Date = Calendar.getInstance().apply{
        set(Calendar.HOUR, 0)
        set(Calendar.MINUTE, 0)
    }.time

    private var minutesAgoString: String = ""
    init {
        minutesAgoString = asString()
    }

    /**
     * Whole minutes between now and timestamp read as milliseconds, e.g. 150000 ms elapsed gives
     * 2; a future timestamp gives a negative value.
     */
    private var minutesAgo: Int = 0
        get() {
            return ((System.currentTimeMillis() - timestamp) / SECONDS_TO_MILLIS / 60).toInt()
        }

    private var hoursAgo: Int = 0
        get() {
            // Partial hours round up, so 150 minutes is 2.5 and shows as 3 hours; zero or negative
            // elapsed time reports 1.
            val hours = minutesAgo / 60.0
            return if (hours > 0) Math.ceil(hours).toInt() else 1
        }

    fun asMillis(): Long {
        return (timestamp * SECONDS_TO_MILLIS)
    }

    fun asMinutesAgoString(): String {
        val displayDate: String
        val date = Date(timestamp)

        // Zero or negative ages give an empty label; ages from 31 to 120 minutes all read "1 hour
        // ago".
        if (minutesAgo <= 0) {
            displayDate = ""
        } else if (minutesAgo == 1) {
            displayDate = "1 minute ago"
        } else if (minutesAgo <= 30) {
            displayDate = String.format("%d minutes ago", minutesAgo)
        } else if (minutesAgo <= 120) {
            displayDate = "1 hour ago"
        } else if (minutesAgo <= SIX_HOURS_IN_MINUTES) {
            displayDate = String.format("%d hours ago", hoursAgo)
        } else if (minutesAgo <= TWELVE_HOURS_IN_MINUTES) {
            displayDate = TIME_FORMAT.format(date)
        } else {
            displayDate = FULL_DATE.format(date)
        }

        return displayDate
    }

    fun asString(): String {
        var displayDate = ""

        if (minutesAgo > 0) {
            if (minutesAgo == 1) {
                displayDate = "1 minute ago"
            } else if (minutesAgo > 1) {
                displayDate = String.format("%d minutes ago", minutesAgo)
            }
        }

        return displayDate
    }

    companion object Factory {

        val SIX_HOURS_IN_MINUTES = 360
        val TWELVE_HOURS_IN_MINUTES = 720

        fun getMinutesAgoWithText(time: Long): Pair<Int, String> {
            val dateUtils = UpdateDateUtils(time)
            return Pair(dateUtils.minutesAgo, dateUtils.asMinutesAgoString())
        }
    }
}
