/*
 * Builds the navigation actions available from the main screen; each call returns a new
 * ActionOnlyNavDirections wrapping one action ID from the generated R class, so no destination
 * arguments travel with it.
 */
package com.solrilin.aiart.ui.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solrilin.aiart.R

/**
 * No instances can be made, because the constructor is private, so callers only use these
 * companion functions.
 */
class MainFragmentDirections private constructor() {
    companion object {
        fun actionMainFragmentToCreateArtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_main_fragment_to_create_art_fragment)

        fun actionMainFragmentToDetailArtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_main_fragment_to_detail_art_fragment)

        fun actionMainFragmentToViewpagerDetailArtFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_main_fragment_to_viewpager_detail_art_fragment)

        fun actionMainFragmentToGalleryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_main_fragment_to_gallery_fragment)

        fun actionMainFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_main_fragment_to_settings_fragment)
    }
}
