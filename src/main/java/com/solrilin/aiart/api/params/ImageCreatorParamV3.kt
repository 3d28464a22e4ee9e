/*
 * Holds the settings for one image-creation request and turns them into a multipart form body for
 * an HTTP upload. The Gson names and the form part names are the same strings, so one object can
 * be sent either way. toMultipartBody writes every scalar field as text, then one part for each
 * device token, then the image file when one is set.
 */
package com.solrilin.aiart.api.params

import android.net.Uri
import androidx.core.net.toFile
import com.google.gson.annotations.SerializedName
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class ImageCreatorParamV3(
    @SerializedName("context") val context: String,
    @SerializedName("upscale") val upscale: Int = 1,
    @SerializedName("device_tokens") val deviceTokens: List<String> = emptyList(),
    @SerializedName("strength") val strength: Float = 0.5f,
    @SerializedName("keepsize") val keepSize: Boolean = true,
    @SerializedName("guidance_scale") val guidanceScale: Float = 7.5f,
    @SerializedName("width") val width: Int = 448,
    @SerializedName("height") val height: Int = 672,
    @SerializedName("loop_num") val loopNum: Int = 150,
    @SerializedName("init_image") val initImage: Uri?
) {
    /**
     * Numbers and flags are sent as their Kotlin toString text: a strength of 0.5f becomes "0.5"
     * and keepSize true becomes "true".
     */
    fun toMultipartBody(): MultipartBody {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("context", context)
            .addFormDataPart("upscale", upscale.toString())
            .addFormDataPart("strength", strength.toString())
            .addFormDataPart("keepsize", keepSize.toString())
            .addFormDataPart("guidance_scale", guidanceScale.toString())
            .addFormDataPart("width", width.toString())
            .addFormDataPart("height", height.toString())
            .addFormDataPart("loop_num", loopNum.toString())

        // Each token is added as a separate part under the same "device_tokens" name. An empty
        // list adds no part at all.
        deviceTokens.forEach { deviceToken ->
            builder.addFormDataPart("device_tokens", deviceToken)
        }

        // With no image, the form carries only text parts. Uri.toFile only accepts file-scheme
        // URIs and throws IllegalArgumentException for any other scheme. The file name sent is
        // always "init_images.jpg", whatever the source file is called.
        initImage?.let {
            builder.addFormDataPart(
                "init_image", "init_images.jpg",
                (it.toFile().asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            )
        }

        return builder.build()
    }
}
