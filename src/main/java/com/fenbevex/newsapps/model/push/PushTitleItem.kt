/*
 * A push settings row that carries only a heading title.
 */
package com.fenbevex.newsapps.model.push

class PushTitleItem(val title: String) : PushItem
