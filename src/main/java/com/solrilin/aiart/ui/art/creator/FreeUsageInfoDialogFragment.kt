/*
 * Shows a one-button dialog whose title tells the user how many free uses they get, filling a
 * format string with AppSettings.freeUsageCount. The show helper looks for an existing fragment
 * under the class tag and adds a new one only when none is found. Any exception raised while
 * showing is printed rather than passed to the caller.
 */
package com.solrilin.aiart.ui.art.creator

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentFreeUsageDialogBinding
import unnamed.AppSettings
import co.solvaza.library.views.base.CommonBaseDialogFragment
import kotlin.jvm.JvmStatic

class FreeUsageInfoDialogFragment : CommonBaseDialogFragment<FragmentFreeUsageDialogBinding>(FragmentFreeUsageDialogBinding::class.java) {

    override fun setupView(savedInstanceState: Bundle?) {
        // With no binding, nothing is set up.
        viewbinding?.apply {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state is
            // saved.
            btnGotIt.setOnClickListener { dismissAllowingStateLoss() }
            // The count is the format string's only argument.
            txtTitleFreeUsageInfo.text =
                String.format(getString(R.string.title_free_usage_info_dialog), AppSettings.freeUsageCount())
        }
    }

    companion object {
        private const val TAG = "FreeUsageInfoDialogFragment"

        @JvmStatic
        fun newInstance(): FreeUsageInfoDialogFragment {
            val fragment = FreeUsageInfoDialogFragment()
            val args = Bundle()
            // An empty bundle; setupView reads no arguments.
            fragment.arguments = args
            return fragment
        }

        fun show(childFragmentManager: FragmentManager) {
            val fragment = childFragmentManager.findFragmentByTag(TAG)
            if (fragment == null) {
                // show can throw, for example after the host has saved its state, so the error is
                // caught to keep the caller running.
                try {
                    newInstance().show(childFragmentManager, TAG)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
