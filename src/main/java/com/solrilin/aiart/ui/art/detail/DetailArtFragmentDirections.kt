/*
 * Provides argument-free navigation from the single detail art screen. Each companion function
 * wraps one action id, leading either back to the main screen or on to the art creation screen.
 */
package com.solrilin.aiart.ui.art.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solrilin.aiart.R

class DetailArtFragmentDirections private constructor() {
  companion object {
    public fun actionDetailArtFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detail_art_fragment_to_main_fragment)

    public fun actionDetailArtFragmentToCreateArtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detail_art_fragment_to_create_art_fragment)
  }
}
