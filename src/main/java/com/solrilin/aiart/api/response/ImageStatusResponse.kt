/*
 * Gson model carrying one integer status code read from an image status reply.
 */
package com.solrilin.aiart.api.response

import com.google.gson.annotations.SerializedName

data class ImageStatusResponse(
    @SerializedName("status")
    val status: Int
)
