/*
 * A settings row with a non-null quiet time start and end, unlike the nullable push version.
 */
package com.fenbevex.newsapps.model.settings

import java.util.Date

class QuietTimeIntervalItem(val start: Date, val end: Date) : SettingsItem
