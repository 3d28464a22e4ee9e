/*
 * Holds the options of an image-creation request for Gson; each property is written under the JSON
 * key in its SerializedName annotation.
 */
package com.solrilin.aiart.api.params

import com.google.gson.annotations.SerializedName

/**
 * Only context, quality and fileName have no default, so callers must pass them; the rest default,
 * for example to a 448 by 672 size.
 */
data class ImageCreatorParam(
    @SerializedName("context")
    val context: String,
    @SerializedName("quality")
    val quality: String,
    @SerializedName("scale")
    val scale: Int = 1,
    @SerializedName("style")
    val style: List<String> = emptyList(),
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("loop_num")
    val loopNum: Int = 150,
    @SerializedName("device_tokens")
    val deviceTokens: List<String> = emptyList(),
    @SerializedName("upscale")
    val upscale: Int = 1,
    @SerializedName("width")
    val width: Int = 448,
    @SerializedName("height")
    val height: Int = 672,
    @SerializedName("art_model")
    val artModel: String = "stable-diffusion",
    @SerializedName("content_type")
    val contentType: String = "image/jpeg"
)
