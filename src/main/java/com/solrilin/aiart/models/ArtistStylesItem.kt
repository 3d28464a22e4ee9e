/*
 * Holds one artist style parsed by Gson, with identity based only on id and a helper that turns
 * the thumbnail address into a Uri.
 */
package com.solrilin.aiart.models

import android.net.Uri

import com.google.gson.annotations.SerializedName

data class ArtistStylesItem(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("modelId")
    val modelId: String? = null,
    @SerializedName("isPremium")
    val isPremium: Boolean = false,
    @SerializedName("keywork")
    val keywork: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("thumbUrl")
    val thumbUrl: String? = "",
    @SerializedName("trackingKeys")
    val trackingKeys: List<String>? = null,
    @SerializedName("isNew")
    val isNew: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        return if (other is ArtistStylesItem) {
            // Two items with the same id, or with both ids null, are equal whatever their other
            // fields, which keeps equality consistent with hashCode.
            other.id == this.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun getUri(): Uri? {
        // A null or empty thumbUrl gives null instead of an empty Uri.
        val thumbUrl = thumbUrl ?: ""
        return if (thumbUrl.isNotEmpty()) {
            Uri.parse(thumbUrl)
        } else {
            null
        }
    }
}
