/*
 * Gives fragments shared loading, generating and creation-limit dialogs in the child fragment
 * manager, each keyed by a fixed tag. The show methods add a dialog only when none with that tag
 * exists, and they swallow exceptions from show. The close methods look the dialog up by the same
 * tag, so they dismiss whichever instance is on screen rather than the one a show call returned.
 */
package com.solrilin.aiart.ui.base

import androidx.viewbinding.ViewBinding
import com.solrilin.aiart.ui.dialogs.CreationLimitDialogFragment
import com.solrilin.aiart.ui.dialogs.GeneratingDialogFragment
import com.solrilin.aiart.ui.dialogs.LoadingDialogFragment

abstract class LoaderBaseFragment<VB : ViewBinding>(clazz: Class<VB>): BaseFragment<VB>(clazz) {
    fun showDialogLoading(label: String = "") : LoadingDialogFragment {
        // A new instance is built and returned on every call, even when an existing dialog with
        // this tag blocks it from being shown.
        val dialog = LoadingDialogFragment.newInstance(label)
        if (childFragmentManager.findFragmentByTag("LoadingDialogFragment") == null) {
            try {
                dialog.show(childFragmentManager, "LoadingDialogFragment")
            } catch (e: Exception) {
            }
        }
        return dialog
    }

    fun showDialogGenerating(hasCancelButton: Boolean = false) : GeneratingDialogFragment {
        val dialog = GeneratingDialogFragment.newInstance(hasCancelButton)
        if (childFragmentManager.findFragmentByTag("GeneratingDialogFragment") == null) {
            try {
                dialog.show(childFragmentManager, "GeneratingDialogFragment")
            } catch (e: Exception) {
            }
        }

        return dialog
    }

    fun closeDialogGenerating() {
        try {
            val dialog = childFragmentManager.findFragmentByTag("GeneratingDialogFragment") as? GeneratingDialogFragment
            // A missing tag or a fragment of another type casts to null, so closing is then a
            // no-op.
            dialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    fun closeDialogLoading() {
        try {
            val dialog = childFragmentManager.findFragmentByTag("LoadingDialogFragment") as? LoadingDialogFragment
            dialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    fun showCreationLimitDialog() {
        val dialog = CreationLimitDialogFragment.newInstance()
        if (childFragmentManager.findFragmentByTag(CreationLimitDialogFragment.TAG) == null) {
            try {
                dialog.show(childFragmentManager, CreationLimitDialogFragment.TAG)
            } catch (e: Exception) {
            }
        }
    }
}
