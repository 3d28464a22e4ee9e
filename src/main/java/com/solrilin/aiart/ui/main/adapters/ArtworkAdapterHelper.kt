/*
 * Maps adapter positions and stored integers to ArtworkItemViewType values, leaving YOUR_GALLERY
 * out of the position list when no gallery header is shown.
 */
package com.solrilin.aiart.ui.main.adapters

object ArtworkAdapterHelper {
    const val SPAN_COUNT = 2

    fun getItemViewType(hasGalleryHeader: Boolean = false, position: Int): ArtworkItemViewType {
        val listViewType = ArrayList(ArtworkItemViewType.values().toList())
        if (!hasGalleryHeader) {
            listViewType.remove(ArtworkItemViewType.YOUR_GALLERY)
        }
        // Positions follow enum declaration order, so types after YOUR_GALLERY shift down one
        // without it; an out-of-range position throws.
        return listViewType[position]
    }

    fun findArtworkItemViewType(type: Int): ArtworkItemViewType? {
        return ArtworkItemViewType.values().find { it.ordinal == type }
    }
}
