package com.solrilin.aiart.models

import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.solrilin.aiart.ui.art.detail.ArtStatus
import com.solrilin.aiart.ui.art.detail.DetailArtFragment

data class FeaturedArtWorks(
    @SerializedName("name")
    val name: String?,
    @SerializedName("prompt")
    val prompt: String?,
    @SerializedName("styleID")
    val styleID: String?,
    @SerializedName("thumbUrl")
    val thumbUrl: String?,
    @SerializedName("aspect")
    val aspect: String?
) {
    private val textPrompt: String
        get() = prompt ?: ""

    fun getUri(): Uri {
        return Uri.parse(thumbUrl ?: "")
    }

    fun getParsedAspect(): Aspect {
        return AspectHelper.fromString(aspect)
    }

    /**
     * A missing prompt or styleID becomes an empty string. artStatus is always DONE.
     */
    fun toDetailArtData(): DetailArtData {
        return DetailArtData(
            getUri(),
            textPrompt,
            DetailArtFragment.FROM.ARTWORK,
            aspect = getParsedAspect().text,
            styleId = styleID ?: "",
            artStatus = ArtStatus.DONE
        )
    }

    // Two artworks are considered equal when their name and prompt match
    override fun equals(other: Any?): Boolean {
        return if (other is FeaturedArtWorks?) {
            // A null other is never equal.
            other != null && other.name == name && other.prompt == prompt
        } else {
            super.equals(other)
        }
    }

    /**
     * Only name and prompt count, and a null field adds 0. For example, name "a" (97) with a null
     * prompt gives 97 * 31 = 3007.
     */
    override fun hashCode(): Int {
        return (name?.hashCode() ?: 0) * 31 + (prompt?.hashCode() ?: 0)
    }
}
