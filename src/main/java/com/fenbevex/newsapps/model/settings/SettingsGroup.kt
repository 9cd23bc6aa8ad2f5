package com.fenbevex.newsapps.model.settings

/**
 * A section of the settings list. Ids: 0 remove ads, 1 push, 2 account, 3 support, 4 autoplay.
 */
class SettingsGroup(val groupId: Int, val items: List<SettingsItem>)
