/*
 * Shows a loading dialog whose label comes from the arguments set by newInstance and is written
 * into txtLabel by setupView.
 */
package com.solrilin.aiart.ui.dialogs

import android.os.Bundle
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentDialogLoadingBinding

class LoadingDialogFragment : BasicDialogFragment<FragmentDialogLoadingBinding>(FragmentDialogLoadingBinding::class.java) {

    companion object {
        const val LABEL = "LABEL"
        const val TAG = "LoadingDialogFragment"

        @JvmStatic
        fun newInstance(label: String): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(LABEL, label)
            }
            return fragment
        }
    }


    override fun setupView(savedInstanceState: Bundle?) {
        val label = arguments?.getString(LABEL) ?: ""
        // A missing or empty label falls back to the processing string. For example,
        // newInstance("") shows that string.
        this.viewbinding?.txtLabel?.text = label.ifEmpty { getString(R.string.processing) }
    }


}
