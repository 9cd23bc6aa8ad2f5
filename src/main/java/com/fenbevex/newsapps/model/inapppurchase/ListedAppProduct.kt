package com.fenbevex.newsapps.model.inapppurchase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A product of the station's product list: its store id, a promo page, whether it is on sale and
 * the button text, in which "${{price}}" stands for the store price.
 */
class ListedAppProduct(
    @Expose @SerializedName("id") val id: String = "",
    @Expose @SerializedName("infoUrl") val infoUrl: String? = null,
    @Expose @SerializedName("available") val isAvailable: Boolean = false,
    @Expose @SerializedName("buttonText") val buttonText: String = ""
)
