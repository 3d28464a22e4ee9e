/*
 * Gson-mapped onboarding entry: one first-line string plus lists of strings for the second and
 * third lines.
 */
package com.solrilin.aiart.ui.onboarding

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("lineFirst")
    val lineFirst: String,
    @SerializedName("lineSecond")
    val lineSecond: List<String>,
    @SerializedName("lineThird")
    val lineThird: List<String>
)
