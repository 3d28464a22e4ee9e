/*
 * Style-list callbacks with empty default bodies, so an implementer overrides only the ones it
 * needs.
 */
package com.solrilin.aiart.ui.art.creator

import com.solrilin.aiart.models.ArtistStylesItem

interface OnArtStyleAdapterListener {
    fun onItemSelected(style: ArtistStylesItem, isBlockPremium: Boolean) {}
    fun onCreateNewArt() {}
}
