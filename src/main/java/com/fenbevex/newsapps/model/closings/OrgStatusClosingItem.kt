package com.fenbevex.newsapps.model.closings

/**
 * An organization with its current closing status; title is the status text, if any.
 */
class OrgStatusClosingItem(val organization: Organization, val status: Status?) : ClosingsItem {
    val title: String?
        get() = status?.title
}
