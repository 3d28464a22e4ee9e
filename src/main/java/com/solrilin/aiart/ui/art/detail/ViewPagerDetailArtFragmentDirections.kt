/*
 * Provides argument-free navigation from the pager version of the detail art screen. Each function
 * wraps one action id, leading either to the main screen or to art creation.
 */
package com.solrilin.aiart.ui.art.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solrilin.aiart.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class ViewPagerDetailArtFragmentDirections private constructor() {
  companion object {
    public fun actionViewPagerDetailArtFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_view_pager_detail_art_fragment_to_main_fragment)

    public fun actionViewPagerDetailArtFragmentToCreateArtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_view_pager_detail_art_fragment_to_create_art_fragment)
  }
}
