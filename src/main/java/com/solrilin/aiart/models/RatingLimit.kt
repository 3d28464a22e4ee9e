/*
 * Holds whether to show a rating popup and an art-creation threshold, read by Gson.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

data class RatingLimit(
    @SerializedName("showRatingPopup")
    val showRatingPopup: Boolean? = false,
    @SerializedName("createArtThreshold")
    val createArtThreshold: Int? = -1
)
