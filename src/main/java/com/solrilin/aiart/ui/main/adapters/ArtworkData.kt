/*
 * Groups one artwork with its index and the list holding it.
 */
package com.solrilin.aiart.ui.main.adapters

import com.solrilin.aiart.models.FeaturedArtWorks

data class ArtworkData(
    val artwork: FeaturedArtWorks,
    val position: Int,
    val list: List<FeaturedArtWorks>
)
