/*
 * Gson model of an API error body, whose three optional text fields are reduced to one message for
 * display.
 */
package com.solrilin.aiart.api.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("detail")
    val detail: String? = "",

    @SerializedName("message")
    val message: String? = "",

    @SerializedName("status")
    val status: String? = "",
) {

    /**
     * Returns the first non-empty field, checking message, then detail, then status; gives null
     * when all three are null or empty.
     */
    fun getMessageDetail(): String? =
        listOf(message ?: "", detail ?: "", status ?: "").firstOrNull { it.isNotEmpty() }
}
