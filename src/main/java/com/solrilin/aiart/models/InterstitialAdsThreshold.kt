/*
 * Holds ad-frequency thresholds parsed from JSON; only two of them go into the threshold map.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

data class InterstitialAdsThreshold(
    @SerializedName("screenSwitch")
    val screenSwitch: Int?,
    @SerializedName("appClick")
    val appClick: Int?,
    @SerializedName("createArt")
    val createArt: Boolean? = false,
    @SerializedName("artSuggestionClick")
    val artSuggestionClick: Int? = 0,
    @SerializedName("atFeed")
    val atFeed: Int? = 5
) {
    /**
     * A null screenSwitch becomes 3 and a null appClick becomes 5, so if both are null the result
     * is {screenSwitch=3, appClick=5}.
     */
    fun adsThresholdMap(): Map<String, Int> {
        return mapOf(
            "screenSwitch" to (screenSwitch ?: 3),
            "appClick" to (appClick ?: 5)
        )
    }
}
