/*
 * Describes one ad network's unit IDs as parsed by Gson, and maps its type string onto the ad
 * manager's network enum.
 */
package com.solrilin.aiart.models

import co.solvaza.library.managers.MultiAdsManager

import com.google.gson.annotations.SerializedName

data class AdsItem(
    @SerializedName("adsType")
    val adsType: String,
    @SerializedName("bannerId")
    val bannerID: String,
    @SerializedName("interstitialUnitId")
    val interstitialUnitID: String,
    @SerializedName("rewardAdsId")
    val rewardAdsID: String,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("rewardedInterstitialId")
    val rewardedInterstitialID: String,
    @SerializedName("openAppAdsId")
    val openAppAdsID: String,
) {
    fun adsType(): MultiAdsManager.AdsType {
        // Matching is exact and case-sensitive, so an unknown or differently cased value such as
        // admax falls back to ADMOB.
        return when (adsType) {
            "ADMOB" -> MultiAdsManager.AdsType.ADMOB
            "ADMAX" -> MultiAdsManager.AdsType.ADMAX
            else -> { MultiAdsManager.AdsType.ADMOB }
        }
    }
}
