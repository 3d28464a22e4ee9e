package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the art server's v5 answers; data is null when the server sent none.
 */
data class BaseResponse<T>(
    @SerializedName("data") val data: T? = null,
)
