/*
 * Navigation and toast helpers for fragments. The navigation calls go through findNavController
 * and log any failure as a warning instead of throwing, for example when no NavController is found
 * or the destination or action cannot be resolved from the current location.
 */
package com.solrilin.aiart.ext

import android.os.Bundle
import android.os.Looper
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

import timber.log.Timber

fun Fragment.navigateTo(
    destination: Int,
    bundle: Bundle? = null,
    option: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null,
) {
    try {
        findNavController().navigate(destination, bundle, option, navigatorExtras)
    } catch (e: Exception) {
        Timber.w(e)
    }
}

fun Fragment.navigateToWithAction(
    action: NavDirections,
) {
    try {
        findNavController().navigate(action)
    } catch (e: Exception) {
        Timber.w(e)
    }
}

fun Fragment.goBack() {
    try {
        findNavController().popBackStack()
    } catch (e: Exception) {
        Timber.w(e)
    }
}

/**
 * This call is not wrapped in try, so a fragment without a NavController throws
 * IllegalStateException here.
 */
fun Fragment.canGoBack(): Boolean {
    // Returns true only when an entry sits below the current one on the back stack, which is when
    // popBackStack in goBack can succeed.
    return findNavController().previousBackStackEntry != null
}

/**
 * Skipped while activity is null, so requireContext cannot throw.
 */
fun Fragment.showShortToast(msg: String) {
    if (activity != null) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Must be called while the fragment is attached, because requireContext throws
 * IllegalStateException otherwise.
 */
fun Fragment.showLongToast(msg: String) {
    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
}

fun Fragment.isMainThread(): Boolean {
    // Compares the calling thread's Looper with the main one, so a thread with no Looper gets null
    // and returns false.
    return Looper.myLooper() == Looper.getMainLooper()
}
