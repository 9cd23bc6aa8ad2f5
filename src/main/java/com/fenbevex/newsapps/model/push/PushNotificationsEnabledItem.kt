/*
 * A push settings row that pairs a title with the notifications on or off state.
 */
package com.fenbevex.newsapps.model.push

class PushNotificationsEnabledItem(val title: String, val isEnabled: Boolean) : PushItem
