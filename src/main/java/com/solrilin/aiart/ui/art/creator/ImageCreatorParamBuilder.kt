/*
 * Collects the user's nullable creation choices and turns them into one of two API request
 * objects. create() fills any missing config value from ArtworkConfigHelper.default() and returns
 * null when the prompt, the style keyword or any value is missing from both sources.
 * createParamV3() ignores artworkConfig and reads AppSettings.loadArtworkQuality() instead, with
 * fixed fallbacks. Both join prompt and style through buildContent and size the image by aspect,
 * which defaults to portrait.
 */
package com.solrilin.aiart.ui.art.creator

import android.net.Uri
import com.solrilin.aiart.api.params.ImageCreatorParam
import com.solrilin.aiart.api.params.ImageCreatorParamV3
import com.solrilin.aiart.models.ArtworkConfig
import com.solrilin.aiart.models.ArtworkConfigHelper
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.getHeight
import com.solrilin.aiart.models.getWidth
import unnamed.AppSettings

data class ImageCreatorParamBuilder(
    val prompt: String?,
    val styleKeyword: String?,
    val artworkConfig: ArtworkConfig?,
    val deviceToken: String?,
    val aspect: Aspect?,
    val initImage : Uri? = null,
) {

    /**
     * If the style text contains the placeholder, its first occurrence is replaced by the prompt
     * and the rest of the style text is kept. Otherwise the prompt and style are joined, with ","
     * for stable-diffusion and "|" for other models. For example "cat" with "oil painting" on
     * stable-diffusion gives "cat , oil painting". Empty style text returns the prompt unchanged.
     */
    private fun buildContent(
        prompt: String,
        artStyles: String,
        artModel: String
    ): String {

        var content = prompt
        if (artStyles.isNotEmpty()) {
            //replace keyword by prompt
            content = if (artStyles.contains("replacekeywordhere")) {
                artStyles.replaceFirst("replacekeywordhere", prompt)
            } else {
                "$prompt ${if (artModel == "stable-diffusion") "," else "|"} $artStyles"
            }
        }
        return content
    }

    fun create(): ImageCreatorParam? {
        val defaultArt = ArtworkConfigHelper.default()
        // A null prompt or style keyword stops the build with null.
        val prompt = this.prompt ?: return null
        val styleKeyword = this.styleKeyword ?: return null
        val artworkConfig = this.artworkConfig ?: defaultArt
        // Each setting comes from the given config, then from the default config. If both lack it,
        // the whole build returns null.
        val quality = artworkConfig.quality ?: defaultArt.quality ?: return null
        val scale = artworkConfig.scale ?: defaultArt.scale ?: return null
        val loopNum = artworkConfig.loopNum ?: defaultArt.loopNum ?: return null
        val upscale = artworkConfig.upscale ?: defaultArt.upscale ?: return null
        val aspect = this.aspect ?: Aspect.PORTRAIT
        val artQualityWidth = artworkConfig.width ?: defaultArt.width ?: return null
        val artQualityHeight = artworkConfig.height ?: defaultArt.height ?: return null
        val artModel = artworkConfig.artModel ?: defaultArt.artModel ?: return null
        // The task id is the current epoch time in milliseconds, so two builds within the same
        // millisecond get the same id.
        val taskId = System.currentTimeMillis().toString()
        val content = buildContent(prompt, styleKeyword, artModel)
        // A missing token is still sent as a one-entry list, not dropped.
        val deviceToken = deviceToken ?: ""
        return ImageCreatorParam(
            content = content,
            quality = quality,
            scale = scale,
            loopNum = loopNum,
            deviceToken = arrayListOf(deviceToken),
            upscale = upscale,
            width = aspect.getWidth(artQualityWidth, artQualityHeight),
            height = aspect.getHeight(artQualityWidth, artQualityHeight),
            artModel = artModel,
            taskId = taskId
        )
    }

    /**
     * Uses no model from artworkConfig: stable-diffusion is fixed, so prompt and style are always
     * joined with ",". Only a missing prompt or style keyword returns null; each other value has a
     * hard fallback.
     */
    fun createParamV3(): ImageCreatorParamV3? {
        val prompt = this.prompt ?: return null
        val styleKeyword = this.styleKeyword ?: return null

        val initImageParam = this.initImage
        val aspect = this.aspect ?: Aspect.PORTRAIT
        val artworkQuality = AppSettings.loadArtworkQuality()
        // The 512 by 768 fallback is applied before aspect maps width and height. loopNum from
        // settings becomes the inference step count, defaulting to 20.
        val width = artworkQuality.width ?: 512
        val height = artworkQuality.height ?: 768
        val content = buildContent(prompt, styleKeyword, artModel = "stable-diffusion")

        val upscale = artworkQuality.upscale ?: 2
        val deviceToken = this.deviceToken ?: ""
        val strength = artworkQuality.strength ?: 0.5f
        val keepSize = artworkQuality.keepSize ?: true
        val numInferenceSteps = artworkQuality.loopNum ?: 20
        val guidanceScale = artworkQuality.guidanceScale ?: 7.5f

        return ImageCreatorParamV3(
            prompt = content,
            deviceToken = arrayListOf(deviceToken),
            initImage = initImageParam,
            strength = strength,

            upscale = upscale,
            keepSize = keepSize,
            guidanceScale = guidanceScale,

            width = aspect.getWidth(width, height),
            height = aspect.getHeight(width, height),
            numInferenceSteps = numInferenceSteps
        )
    }

}
