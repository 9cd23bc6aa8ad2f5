package com.fenbevex.newsapps.model.push

import java.util.Date

/**
 * The quiet time window: interval[0] is the start and interval[1] the end; null when none is set.
 */
class QuietTimeIntervalItem(val interval: Array<Date>?) : PushItem
