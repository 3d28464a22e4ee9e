/*
 * Holds open-app ad settings parsed from JSON; every field is nullable, so a missing key leaves
 * that field null.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

data class OpenAppAds(
    @SerializedName("isOpenAppAds")
    val isOpenAppAds: Boolean?,
    @SerializedName("isLoop")
    val isLoop: Boolean?,
    @SerializedName("countOpenApp")
    val countOpenApp: Int?,
    @SerializedName("isRunningForeground")
    val isRunningForeground: Boolean?,
)
