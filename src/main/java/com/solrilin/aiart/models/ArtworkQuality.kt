/*
 * Holds JSON settings bound by Gson, each property mapped to its key through @SerializedName.
 * Every property except scheduler is nullable, so an absent key or a JSON null arrives as null.
 */
package com.solrilin.aiart.models

import com.google.gson.annotations.SerializedName

/**
 * Two keys break the snake_case pattern: "outputFormat" is camelCase while "negative_prompt" is
 * not, so the JSON must use each key exactly as written here.
 */
data class ArtworkQuality
(
    @SerializedName("model")
    val model: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("negative_prompt")
    val negativePrompt: String?,
    @SerializedName("strength")
    val strength: Float?,
    @SerializedName("steps")
    val steps: Int?,
    @SerializedName("guidance")
    val guidance: Float?,
    @SerializedName("seed")
    val seed: Int?,
    @SerializedName("scheduler")
    val scheduler: String,
    @SerializedName("outputFormat")
    val outputFormat: String?
)
