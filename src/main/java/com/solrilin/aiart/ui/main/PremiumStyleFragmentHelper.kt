/*
 * Displays one PremiumStyleFragment through its show(manager, tag) call under a fixed tag,
 * skipping the call while a fragment with that tag is already registered in the given manager.
 */
package com.solrilin.aiart.ui.main

import android.os.Bundle
import androidx.fragment.app.FragmentManager

object PremiumStyleFragmentHelper {
    private const val TAG = "PremiumStyleFragment"

    private fun newInstance(): PremiumStyleFragment {
        val fragment = PremiumStyleFragment()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }

    /**
     * Returns the shown fragment, or null if the tag was taken or any exception was caught.
     */
    fun show(childFragmentManager: FragmentManager): PremiumStyleFragment? {
        if (childFragmentManager.findFragmentByTag(TAG) != null) {
            return null
        }
        var fragment: PremiumStyleFragment? = null
        try {
            fragment = newInstance()
            fragment.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment = null
        }
        return fragment
    }
}
