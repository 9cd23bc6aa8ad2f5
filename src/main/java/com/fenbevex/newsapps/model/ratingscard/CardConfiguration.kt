package com.fenbevex.newsapps.model.ratingscard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Texts of the rate-the-app card: the dialog text and the two button labels, each given for
 * every state of the card. "{brand-name}" in a text stands for the station's brand name.
 */
open class CardConfiguration(
    @Expose @SerializedName("dialogTextConfiguration") val dialogTextConfiguration: StateConfiguration = StateConfiguration(),
    @Expose @SerializedName("primaryButtonTextConfiguration") val primaryButtonTextConfiguration: StateConfiguration = StateConfiguration(),
    @Expose @SerializedName("secondaryButtonTextConfiguration") val secondaryButtonTextConfiguration: StateConfiguration = StateConfiguration()
) {
    class StateConfiguration(
        @Expose @SerializedName("starRating") val starRating: String = "",
        @Expose @SerializedName("appStorePrompt") val appStorePrompt: String = "",
        @Expose @SerializedName("pendingAppStorePrompt") val pendingAppStorePrompt: String = "",
        @Expose @SerializedName("pendingEmail") val pendingEmail: String = "",
        @Expose @SerializedName("emailPrompt") val emailPrompt: String = ""
    )
}
