/*
 * Turns optional image-request settings into an ImageCreatorParamV5. build() returns null unless
 * both a prompt and a style keyword are set. It then builds the prompt text with buildPrompt and
 * sizes the image from the quality preset and the aspect. Every other field comes from the preset
 * or from a fixed default.
 */
package unnamed

import android.net.Uri
import com.solrilin.aiart.models.ArtworkQuality
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.getHeight
import com.solrilin.aiart.models.getWidth

data class ImageCreatorParamBuilder(
    val prompt: String?,
    val styleKeyword: String?,
    val model: String?,
    val artworkQuality: ArtworkQuality?,
    val deviceToken: String?,
    val aspect: Aspect?,
    val initImage: Uri?,
    val strength: Float?
) {
    fun buildPrompt(prompt: String, artStyles: String, artModel: String): String {
        val parsedMetatag = prompt.parseTextPrompt().trim()
        if (artStyles.isEmpty()) return parsedMetatag
        // A style template may embed the prompt at a placeholder keyword.
        return if (artStyles.contains("replacekeywordhere")) {
            artStyles.replace("replacekeywordhere", parsedMetatag)
        } else {
            // A non-template style is appended with a comma for stable-diffusion and a pipe
            // otherwise, so "cat" with "oil" gives "cat , oil".
            val separator = if (artModel == "stable-diffusion") "," else "|"
            "$parsedMetatag $separator $artStyles"
        }
    }

    fun build(): ImageCreatorParamV5? {
        if (prompt == null || styleKeyword == null) return null
        val aspectValue = aspect ?: Aspect.PORTRAIT
        val defaultHeight = 768
        val defaultWidth = 512

        // Without a quality preset the base size is 512 by 768, which the aspect (portrait when
        // unset) then turns into the final dimensions.
        val width = artworkQuality?.width ?: defaultWidth
        val height = artworkQuality?.height ?: defaultHeight
        val outWidth = aspectValue.getWidth(currentWidth = width, currentHeight = height)
        val outHeight = aspectValue.getHeight(currentWidth = width, currentHeight = height)
        // The model name is fixed here, so the comma separator is used whatever model is sent.
        val promptContent = buildPrompt(prompt, styleKeyword, "stable-diffusion")
        Logger.log("width: $outWidth, height: $outHeight")
        val negativePrompt = artworkQuality?.negativePrompt
        // The model goes through orDefault with dream-shaper-v8; unset values fall back to
        // strength 0.5, guidance 7.5, 50 steps, dpmsolver++ and jpeg.
        return ImageCreatorParamV5(
            model = model.orDefault("dream-shaper-v8"),
            prompt = promptContent,
            negativePrompt = negativePrompt,
            width = outWidth,
            height = outHeight,
            image = initImage,
            strength = strength ?: 0.5f,
            guidance = artworkQuality?.guidance ?: 7.5f,
            steps = artworkQuality?.steps ?: 50,
            seed = artworkQuality?.seed,
            scheduler = artworkQuality?.scheduler ?: "dpmsolver++",
            outputFormat = artworkQuality?.outputFormat ?: "jpeg"
        )
    }
}
