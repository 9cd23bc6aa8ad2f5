/*
 * Collects ad settings for a controller through chainable setters and builds a
 * PlayerControllerImpl from them; ads default to off and the ad tag to null.
 */
package com.fenbevex.newsapps.view.video

import com.fenbevex.newsapps.model.news.NewsItem

class PlayerControllerBuilder(val player: PlayerController.Player, val item: NewsItem) {

    var adTag: String? = null
    var withAds = false

    fun withAds(withAds: Boolean): PlayerControllerBuilder {
        this.withAds = withAds
        return this
    }

    fun withAdTag(adTag: String): PlayerControllerBuilder {
        this.adTag = adTag
        return this
    }

    fun build(): PlayerController {
        return PlayerControllerImpl(player, item, withAds, adTag)
    }
}
