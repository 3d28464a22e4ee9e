package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The art server's error body, e.g. {"code":"ERR_NSFW","message":"..."} (codes in ErrorType).
 */
data class ConfigData(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
)
