/*
 * Fragment helpers over the Navigation component's NavController, where navigating and popping log
 * failures as warnings instead of throwing, plus a check for running on the main looper.
 */
package com.solrilin.aiart.ext

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import timber.log.Timber

fun Fragment.navigateTo(
    destination: Int,
    bundle: Bundle? = null,
    option: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    try {
        findNavController().navigate(destination, bundle, option, navigatorExtras)
    } catch (e: Exception) {
        Timber.w(e)
    }
}

fun Fragment.goBack() {
    try {
        // The Boolean result of popBackStack is ignored, so callers cannot tell whether anything
        // was popped.
        findNavController().popBackStack()
    } catch (e: Exception) {
        Timber.w(e)
    }
}

fun Fragment.canGoBack(): Boolean {
    // Unlike the helpers above, this is not wrapped in try, so a fragment without a NavController
    // makes it throw.
    return findNavController().previousBackStackEntry != null
}

fun Fragment.isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}
