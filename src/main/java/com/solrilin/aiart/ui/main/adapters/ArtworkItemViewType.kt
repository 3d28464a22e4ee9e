/*
 * Names the four item kinds that artwork list entries are split into.
 */
package com.solrilin.aiart.ui.main.adapters

enum class ArtworkItemViewType {
    HIGHLIGHTED_ARTWORK,
    YOUR_GALLERY,
    FEATURE_STYLE,
    FEATURE_ARTWORK
}
