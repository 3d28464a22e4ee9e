/*
 * Confirmation dialog whose only callback is onConfirm. Outside touches are ignored, Cancel just
 * dismisses, and OK dismisses and then notifies the behavior. There is no onDismiss override, so a
 * caller hears nothing when the dialog closes any other way.
 */
package com.solrilin.aiart.ui.dialogs

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentDeletionStyleDialogBinding

class DeletionStyleDialogFragment : BasicDialogFragment<FragmentDeletionStyleDialogBinding>(FragmentDeletionStyleDialogBinding::class.java){
    private var behavior: DeletionStyleDialogFragmentBehavior? = null

    override fun setupView(savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)

        // No behavior call here, so cancelling is indistinguishable from the dialog never being
        // answered.
        requireView().findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<AppCompatButton>(R.id.btnOK).setOnClickListener {
            dismissAllowingStateLoss()
            behavior?.onConfirm()
        }
    }

    /**
     * The behavior lives only in this field, and passing null makes OK just dismiss.
     */
    fun setBehavior(behavior: DeletionStyleDialogFragmentBehavior?) {
        this.behavior = behavior
    }

    companion object {
        const val TAG: String = "DeletionStyleDialogFragment"

        @JvmStatic
        fun newInstance(
        ): DeletionStyleDialogFragment {
            val fragment = DeletionStyleDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
