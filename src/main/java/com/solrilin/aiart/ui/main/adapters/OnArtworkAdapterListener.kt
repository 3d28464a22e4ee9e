/*
 * Click callbacks for styles, artworks, "see all" and gallery items; every method has an empty
 * default body, so implementers override only what they need.
 */
package com.solrilin.aiart.ui.main.adapters

import android.view.View
import com.solrilin.aiart.models.ArtistStylesItem

interface OnArtworkAdapterListener {
    fun onClickStyle(artistStylesItem: ArtistStylesItem, isBlockPremium: Boolean, source: ArtworkDataSource) {}

    fun onClickArtwork(view: View?, artworkData: ArtworkData, source: ArtworkDataSource) {}

    fun onClickSeeAll() {}

    fun onClickItemGallery(view: View?, aiArtPhotoData: AIArtPhotoData) {}
}
