/*
 * Settings for one artwork style, mapped by Gson. Identity rests on the title alone: equals and
 * hashCode both read only title, and getUri turns the thumbnail address into a Uri.
 */
package com.solrilin.aiart.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class ArtworkConfig(
    @SerializedName("id")
    val id: String?,

    @SerializedName("quality")
    val quality: String?,

    @SerializedName("scale")
    val scale: Int?,

    @SerializedName("loopNum")
    val loopNum: Int?,

    @SerializedName("isPremium")
    val isPremium: Boolean = false,

    @SerializedName("title")
    val title: String?,

    @SerializedName("upscale")
    val upscale: Int?,

    @SerializedName("width")
    val width: Int?,

    @SerializedName("height")
    val height: Int?,

    @SerializedName("art_model")
    val artModel: String?,

    @SerializedName("thumbUrl")
    val thumbUrl: String?,

    @SerializedName("strength")
    val strength: Float? = 0.5f,


    @SerializedName("keepsize")
    val keepSize: Boolean = true,

    @SerializedName("guidanceScale")
    val guidanceScale: Float? = 7.5f
) {
    /**
     * Configs match whenever their titles match, whatever other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ArtworkConfig) {
            return other.title == this.title
        }
        // Any object that is not an ArtworkConfig goes to Any.equals, which compares references,
        // so the result here is false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // A null title hashes to 0, so all untitled configs share one hash, which fits equals
        // treating them as equal.
        return title.hashCode()
    }

    fun getUri(): Uri? {
        // orEmpty turns a null thumbUrl into "", so a null or empty thumbUrl both give a null Uri.
        val url = thumbUrl.orEmpty()
        if (url.isNotEmpty()) {
            return Uri.parse(url)
        }
        return null
    }
}
