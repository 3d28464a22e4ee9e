/*
 * Shows a PromptFragment under a fixed tag, passing it the prompt list as a string-array argument.
 * Only one can be shown through this helper at a time. show returns the new fragment, or null when
 * one already exists under the tag or showing fails.
 */
package com.solrilin.aiart.ui.art.creator

import android.os.Bundle
import androidx.fragment.app.FragmentManager

object PromptFragmentHelper {
    const val TAG = "PromptFragment"
    const val ARG_LIST_PROMPT = "ARG_LIST_PROMPT"

    private fun newInstance(list: ArrayList<String>) =
        PromptFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(ARG_LIST_PROMPT, list)
            }
        }

    fun show(
        list: ArrayList<String>,
        childFragmentManager: FragmentManager
    ): PromptFragment? {
        // A fragment already registered under TAG blocks a second one, and the caller gets null.
        val anyFragment = childFragmentManager.findFragmentByTag(TAG)
        if (anyFragment != null) return null
        // Exceptions from creating or showing the fragment are printed and reported as null.
        return try {
            val fragment = newInstance(list)
            fragment.show(childFragmentManager, TAG)
            fragment
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
