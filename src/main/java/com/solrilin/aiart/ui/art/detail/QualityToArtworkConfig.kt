/*
 * Maps a quality string to an ArtworkConfig by delegating to LastSectionCreateArtHelper with the
 * list fixed at construction.
 */
package com.solrilin.aiart.ui.art.detail

import com.solrilin.aiart.models.ArtworkConfig
import com.solrilin.aiart.ui.art.creator.LastSectionCreateArtHelper

class QualityToArtworkConfig(private val listArtworkConfig: List<ArtworkConfig>) : Function1<String, ArtworkConfig> {
    override fun invoke(quality: String): ArtworkConfig {
        return LastSectionCreateArtHelper.artworkConfigFromQuality(listArtworkConfig, quality)
    }
}
