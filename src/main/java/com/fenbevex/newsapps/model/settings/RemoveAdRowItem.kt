package com.fenbevex.newsapps.model.settings

import com.fenbevex.newsapps.model.AdStateManager

/**
 * The remove-ads row; hasNoAdPurchase is true once a no-ads subscription is owned.
 */
class RemoveAdRowItem(rowText: String) : TextViewRowItem(rowText) {
    fun hasNoAdPurchase(): Boolean = AdStateManager.get()?.hasPurchasedNoAdsSubscription() ?: false
}
