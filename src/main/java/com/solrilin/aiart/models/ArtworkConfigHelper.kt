/*
 * Holds the default model names and builds the default artwork quality settings, creating a new
 * ArtworkQuality on each call.
 */
package com.solrilin.aiart.models

object ArtworkConfigHelper {

    const val DEFAULT_MODEL = "dream-shaper-v8";

    const val ART_MODE_STABLE_DIFFUSION = "stable-diffusion";

    fun defaultArtworkQuality(): ArtworkQuality {
        return ArtworkQuality(
            "stable-diffusion-v1-5",
            512,
            768,
            null,
            0.5f,
            50,
            7.5f,
            null,
            "dpmsolver++",
            "jpeg"
        )
    }
}
