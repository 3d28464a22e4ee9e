/*
 * Gives the navigation directions from the style list screen to its create and edit screens; each
 * is an action-only direction, so no arguments reach the target screen through it.
 */
package com.solrilin.aiart.ui.styles

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.solrilin.aiart.R

class ListStyleFragmentDirections private constructor() {
  companion object {
    fun actionListStyleFragmentToCreateStyleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_list_style_fragment_to_create_style_fragment)

    fun actionListStyleFragmentToEditStyleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_list_style_fragment_to_edit_style_fragment)
  }
}
