package com.solrilin.aiart.ui.styles

import android.net.Uri

import com.google.gson.annotations.SerializedName

data class Artist(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("thumbUrl")
    val thumbUrl: String? = "",
) {
    /**
     * A null or empty thumbUrl both give a null Uri.
     */
    fun getUri() = (thumbUrl ?: "").let { url ->
        if (url.isNotEmpty())
            Uri.parse(url)
        else
            null
    }

    // Artists are compared by their name and thumbUrl
    override fun equals(other: Any?): Boolean {
        if (other is Artist) {
            return (other.name ?: "") == (name ?: "") &&
                (other.thumbUrl ?: "") == (thumbUrl ?: "")
        }
        // Any.equals is reference equality, so a non-Artist is never equal.
        return super.equals(other)
    }

    /**
     * This must stay in step with equals, which compares these fields.
     */
    override fun hashCode(): Int {
        var result = thumbUrl?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
