/*
 * Tags that tell the click listener which list an artwork or style came from.
 */
package com.solrilin.aiart.ui.main.adapters

enum class ArtworkDataSource {
    HIGH_LIGHTED_ART,
    FEATURED_ART,
    FEATURED_STYLES,
    GALLERY
}
