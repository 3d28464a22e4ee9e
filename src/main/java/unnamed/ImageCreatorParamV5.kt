/*
 * Holds the settings for one image-generation request and turns them into a multipart form body:
 * toRequest writes each required setting as a text part and adds the optional ones only when they
 * are set.
 */
package unnamed

import android.net.Uri
import androidx.core.net.toFile
import com.google.gson.annotations.SerializedName
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class ImageCreatorParamV5(
    @SerializedName("model") val model: String,
    @SerializedName("prompt") private val prompt: String,
    @SerializedName("negative_prompt") private val negativePrompt: String?,
    @SerializedName("width") private val width: Int,
    @SerializedName("height") private val height: Int,
    @SerializedName("image") val image: Uri?,
    @SerializedName("strength") val strength: Float,
    @SerializedName("steps") private val steps: Int,
    @SerializedName("guidance") private val guidance: Float,
    @SerializedName("seed") private val seed: Int?,
    @SerializedName("scheduler") private val scheduler: String,
    @SerializedName("output_format") private val outputFormat: String,
) {
    /**
     * Numbers are sent through toString, so a Float strength of 0.75 becomes the text part "0.75"
     * and an Int width of 512 becomes "512".
     */
    fun toRequest(): MultipartBody {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("model", model)
            .addFormDataPart("prompt", prompt)
            .addFormDataPart("strength", strength.toString())
            .addFormDataPart("steps", steps.toString())
            .addFormDataPart("guidance", guidance.toString())
            .addFormDataPart("scheduler", scheduler)
            .addFormDataPart("output_format", outputFormat)
            .addFormDataPart("width", width.toString())
            .addFormDataPart("height", height.toString())

        // A null negative prompt or seed leaves that field out of the form instead of sending an
        // empty value.
        negativePrompt?.let { builder.addFormDataPart("negative_prompt", it) }

        image?.let {
            // toFile only accepts a file-scheme Uri and throws for any other scheme; the part is
            // named image.jpg but is sent with a generic binary type.
            builder.addFormDataPart(
                "image", "image.jpg", it.toFile().asRequestBody(
                    "application/octet-stream".toMediaType()
                )
            )
        }

        seed?.let { builder.addFormDataPart("seed", it.toString()) }

        return builder.build()
    }
}
