package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The picture made by api/v5/gen_art: the server's name for it and its bytes in Base64.
 */
data class GenArtData(
    @SerializedName("imageName") val imageName: String,
    @SerializedName("imageBase64") val imageBase64: String,
)
