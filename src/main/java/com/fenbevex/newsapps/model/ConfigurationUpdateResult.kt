package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration

/**
 * What one configuration update brought; a part that could not be loaded is null.
 */
class ConfigurationUpdateResult(
    val configuration: Configuration?,
    val cardConfiguration: CardConfiguration?,
    val bookmarks: Set<String>?
)
