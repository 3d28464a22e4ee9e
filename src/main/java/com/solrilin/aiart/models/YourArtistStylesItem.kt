/*
 * Gson-mapped style entry that can convert itself into an ArtistStylesItem and turn its thumbnail
 * URL into a Uri; equality and hashing depend on id alone when compared with ArtistStylesItem.
 */
package com.solrilin.aiart.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class YourArtistStylesItem(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("isPremium")
    val isPremium: Boolean = false,
    @SerializedName("keywork")
    val keywork: String? = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("thumbUrl")
    val thumbUrl: String? = "",
    @SerializedName("isNew")
    val isNew: Boolean = false,
    @SerializedName("trackingKeys")
    val trackingKeys: List<String>? = null,

    @SerializedName("modelId")
    val modelId: String? = null,
    @SerializedName("listArtStyle")
    val listArtStyle: List<String>? = null,
    @SerializedName("listArtist")
    val listArtist: List<String>? = null,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("listRendering")
    val listRendering: List<String>? = null
) {
    /**
     * Matches any ArtistStylesItem with the same id; for every other object, including another
     * YourArtistStylesItem, this falls back to Any's reference identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ArtistStylesItem) other.id == id else super.equals(other)
    }


    /**
     * Hashes only the id, so a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * listArtStyle, listArtist, listRendering and description are not carried over.
     */
    fun toArtistStylesItem() =
        ArtistStylesItem(id, modelId, isPremium, keywork, name, thumbUrl, trackingKeys = trackingKeys, isNew = isNew)

    /**
     * Gives null when thumbUrl is null or empty, otherwise the parsed Uri.
     */
    fun getUri(): Uri? {
        val thumbUrl = thumbUrl ?: ""
        return if (thumbUrl.isNotEmpty()) {
            Uri.parse(thumbUrl)
        } else null

    }
}
