/*
 * Pairs the given view with the hero-photo transition name as fragment navigation extras, so the
 * shared-element transition can run. Returns null for a null view.
 */
package com.solrilin.aiart.utils

import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.solrilin.aiart.R

object NavigatorExtrasHelper {
    fun fragmentNavigator(view: View?): FragmentNavigator.Extras? = view?.run {
        FragmentNavigatorExtras(
            view to view.context.getString(R.string.transition_hero_photo)
        )
    }
}
