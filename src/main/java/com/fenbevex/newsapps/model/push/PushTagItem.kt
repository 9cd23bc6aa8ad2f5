package com.fenbevex.newsapps.model.push

/**
 * A push topic: isSubscribed when the device carries the tag, isEnabled when notifications are on.
 */
class PushTagItem(val displayName: String, val tag: String, val isSubscribed: Boolean, val isEnabled: Boolean) : PushItem
