/*
 * A progress dialog fragment whose one creation-time flag, stored in its arguments by newInstance,
 * decides in setupView whether the cancel button shows and which title appears. Both the cancel
 * and OK buttons only dismiss the dialog, and tapping outside it does not close it.
 */
package com.solrilin.aiart.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentGeneratingDialogBinding

class GeneratingDialogFragment: BasicDialogFragment<FragmentGeneratingDialogBinding>(FragmentGeneratingDialogBinding::class.java) {

    private var behavior: GeneratingDialogFragmentBehavior? = null

    companion object {
        private const val HAS_CANCEL_BUTTON = "HAS_CANCEL_BUTTON"
        const val TAG = "GeneratingDialogFragment"

        @JvmStatic
        fun newInstance(hasCancelButton: Boolean): GeneratingDialogFragment {
            val fragment = GeneratingDialogFragment()
            // The flag travels in the arguments Bundle so that a recreated fragment still has it
            // when setupView reads it back.
            fragment.arguments = Bundle().apply {
                putBoolean(HAS_CANCEL_BUTTON, hasCancelButton)
            }
            return fragment
        }
    }

    fun setBehavior(behavior: GeneratingDialogFragmentBehavior?) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Missing arguments count as false, which hides the cancel button and shows the
        // creating-art title.
        val hasCancelButton = arguments?.getBoolean(HAS_CANCEL_BUTTON) ?: false
        this.dialog?.setCanceledOnTouchOutside(false)
        view!!.findViewById<AppCompatButton>(R.id.btnCancel).visibility = if (hasCancelButton) View.VISIBLE else View.GONE

        view!!.findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        view!!.findViewById<AppCompatButton>(R.id.btnOK).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view!!.findViewById<TextView>(R.id.titleDialog).setText(if (hasCancelButton) R.string.cancel_process else R.string.title_dialog_creating_art)
    }
}
