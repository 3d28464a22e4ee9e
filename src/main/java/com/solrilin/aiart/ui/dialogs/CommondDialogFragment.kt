/*
 * Two-button confirm dialog whose title and description come from arguments. Each text view is
 * hidden when its text is empty. Cancel and OK dismiss the dialog and then call onCancel or
 * onConfirm on the behavior. Because onDismiss also notifies the behavior, pressing either button
 * produces a second callback through onDismiss. The behavior is set after newInstance and is not
 * stored in arguments.
 */
package com.solrilin.aiart.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentCommondDialogBinding

class CommondDialogFragment : BasicDialogFragment<FragmentCommondDialogBinding>(FragmentCommondDialogBinding::class.java) {
    private var behavior: CommondDialogFragmentBehavior? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        behavior?.onDismiss()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // An outside touch does not close it, so only the buttons or a cancel through the dialog
        // itself dismiss it.
        dialog?.setCanceledOnTouchOutside(false)

        // A missing argument becomes an empty string, which also hides the view.
        val title = arguments?.getString(TITLE) ?: ""
        requireView().findViewById<TextView>(R.id.titleDialog).text = title
        requireView().findViewById<TextView>(R.id.titleDialog).isVisible = title.isNotEmpty()

        val description = arguments?.getString(DESCRIPTION) ?: ""
        requireView().findViewById<TextView>(R.id.titleDescription).text = description
        requireView().findViewById<TextView>(R.id.titleDescription).isVisible = description.isNotEmpty()

        requireView().findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
            behavior?.onCancel()
        }
        requireView().findViewById<AppCompatButton>(R.id.btnOK).setOnClickListener {
            dismissAllowingStateLoss()
            behavior?.onConfirm()
        }
    }

    /**
     * Passing null detaches all callbacks, and the buttons then only dismiss.
     */
    fun setBehavior(behavior: CommondDialogFragmentBehavior?) {
        this.behavior = behavior
    }

    companion object {
        const val TAG: String = "CommondDialogFragment"
        private const val TITLE = "TITLE"
        private const val DESCRIPTION = "DESCRIPTION"

        @JvmStatic
        fun newInstance(
                title: String,
                description: String
        ): CommondDialogFragment {
            val fragment = CommondDialogFragment()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(DESCRIPTION, description)
            fragment.arguments = bundle
            return fragment
        }
    }
}
