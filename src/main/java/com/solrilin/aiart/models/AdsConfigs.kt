/*
 * Models the Gson-parsed ad configuration and fills gaps with fixed fallbacks: missing
 * interstitial thresholds give a built-in map, and a list without a default entry gives a built-in
 * ad item.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

data class AdsConfigs(
    @SerializedName("interstitialAdsThreshold")
    val interstitialAdsThreshold: InterstitialAdsThreshold?,
    @SerializedName("ads")
    val ads: List<AdsItem>,
    @SerializedName("openAppAds")
    val openAppAds: OpenAppAds?,
) {
    fun adsThresholdMap(): Map<String, Int> {
        return interstitialAdsThreshold?.adsThresholdMap() ?: mapOf(
            "screenSwitch" to 3,
            "appClick" to 5,
        )
    }

    fun getAdsDefault(): AdsItem {
        // Takes the first entry with isDefault set, so an empty list or one with no entry flagged
        // yields the built-in item.
        return this.ads.find { ads ->
            ads.isDefault
        }
            ?: AdsItem(
                "ADMOB",
                "YOUR_ADMOB_BANNER_ID",
                "YOUR_ADMOB_INTERSTITIAL_ID",
                "YOUR_ADMOB_REWARD_ID",
                true,
                "YOUR_ADMOB_REWARDED_INTERSTITIAL_ID",
                "YOUR_ADMOB_OPEN_APP_ID"
            )
    }
}
