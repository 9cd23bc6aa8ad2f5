/*
 * A push settings row that holds the quiet time switch state.
 */
package com.fenbevex.newsapps.model.push

class QuietTimeToggleItem(val isEnabled: Boolean) : PushItem
