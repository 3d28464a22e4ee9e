/*
 * Informational dialog with one OK button that only dismisses it. A touch outside also closes it.
 * LoaderBaseFragment.showCreationLimitDialog shows it under TAG, and no callback reports how it
 * closed.
 */
package com.solrilin.aiart.ui.dialogs

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentCreationLimitDialogBinding

class CreationLimitDialogFragment : BasicDialogFragment<FragmentCreationLimitDialogBinding>(FragmentCreationLimitDialogBinding::class.java) {
    override fun setupView(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)
        requireView().findViewById<AppCompatButton>(R.id.btnOK).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG: String = "CreationLimitDialogFragment"

        @JvmStatic
        fun newInstance(): CreationLimitDialogFragment {
            val fragment = CreationLimitDialogFragment()
            val bundle = Bundle()
            // The bundle is empty, and setupView reads no arguments.
            fragment.arguments = bundle
            return fragment
        }
    }
}
