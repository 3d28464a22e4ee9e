/*
 * Pairs a prompt id with its name; either one may be null.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

data class PromptItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
)
