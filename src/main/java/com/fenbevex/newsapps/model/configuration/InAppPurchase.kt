/*
 * In-app purchase configuration: an enable switch that can be changed, optional purchase card
 * settings and an optional productListV2 string.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InAppPurchase(
    @Expose @SerializedName("enabled") var isEnabled: Boolean = false,
    @Expose @SerializedName("purchaseCard") val purchaseCard: PurchaseCard? = null,
    @Expose @SerializedName("productListV2") val productListV2: String? = null
)
