/*
 * Gson model of a generation reply: a result string and its file name.
 */
package com.solrilin.aiart.api.response

import com.google.gson.annotations.SerializedName

data class GenArtResponse(
    @SerializedName("result")
    val result: String,

    @SerializedName("file_name")
    val fileName: String,
)
