/*
 * Holds Gson-mapped JSON for one adapter item. Every property is nullable, so a missing key
 * arrives as null and callers must supply their own defaults.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

data class DirectAdapterItemConfig(
    @SerializedName("name")
    val name: String?,
    @SerializedName("badgeVisible")
    val badgeVisible: Boolean?,
    @SerializedName("priceStrike")
    val priceStrike: String?,
    @SerializedName("subTitle1")
    val subTitle1: String?,
    @SerializedName("subTitle2")
    val subTitle2: String?
)
