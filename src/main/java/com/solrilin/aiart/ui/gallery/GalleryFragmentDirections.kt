/*
 * Supplies the navigation actions that leave the gallery screen; each call builds a fresh
 * ActionOnlyNavDirections, so only an action ID and no arguments reach the NavController.
 */
package com.solrilin.aiart.ui.gallery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solrilin.aiart.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class GalleryFragmentDirections private constructor() {
    companion object {
        fun actionGalleryFragmentToDetailArtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gallery_fragment_to_detail_art_fragment)

        fun actionGalleryFragmentToViewpagerDetailArtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gallery_fragment_to_viewpager_detail_art_fragment)
    }
}
