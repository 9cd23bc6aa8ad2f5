package com.fenbevex.newsapps.model.closings

/**
 * A saved organization, its current status and whether its closings are pushed to the user.
 */
class SavedClosingsItem(val organization: Organization, val status: Status?, val isNotified: Boolean) : ClosingsItem
