/*
 * Holds the detail and message text that Gson reads from a cancel-image reply.
 */
package com.solrilin.aiart.api.response

import com.google.gson.annotations.SerializedName

data class CancelImageResponse(
    @SerializedName("detail")
    val detail: String? = "",

    @SerializedName("message")
    val message: String? = ""
)
