/*
 * Builds the navigation actions that leave the create-art screen. Each function wraps one action
 * resource id in ActionOnlyNavDirections, which carries no arguments. The private constructor
 * leaves the companion functions as the only entry point.
 */
package com.solrilin.aiart.ui.art.creator

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solrilin.aiart.R

class CreatorArtFragmentDirections private constructor() {
  companion object {
    fun actionCreateArtFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_create_art_fragment_to_settings_fragment)

    fun actionCreateArtFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_create_art_fragment_to_main_fragment)

    fun actionCreateArtFragmentToListStyleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_create_art_fragment_to_list_style_fragment)
  }
}
