/*
 * Supplies argument-free navigation directions for the splash screen's two outgoing actions; the
 * private constructor leaves the companion functions as the only entry point.
 */
package com.solrilin.aiart.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solrilin.aiart.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_fragment_to_main_fragment)

    fun actionSplashFragmentToCreateArtFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_fragment_to_create_art_fragment)
  }
}
