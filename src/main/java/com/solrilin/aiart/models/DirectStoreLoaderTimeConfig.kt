/*
 * Holds three optional second counts parsed from JSON and returns each one with a fallback value
 * when it is absent.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

data class DirectStoreLoaderTimeConfig(
    @SerializedName("timeoutForFirstIntSeconds")
    val timeoutForFirstIntSeconds: Int?,
    @SerializedName("timeoutDismissDSSeconds")
    val timeoutDismissDSSeconds: Int?,
    @SerializedName("timeShowButtonCloseSeconds")
    val timeShowButtonCloseSeconds: Int?,
) {
    /**
     * Falls back to 4 seconds when the field is null; the two timeouts below fall back to 10.
     */
    fun timeShowButtonClose(): Int {
        return timeShowButtonCloseSeconds ?: 4
    }
    fun timeoutDismissDS(): Int {
        return timeoutDismissDSSeconds ?: 10
    }

    fun timeoutForFirstInt(): Int {
        return timeoutForFirstIntSeconds ?: 10
    }
}
