/*
 * Asks for an art name, with the field prefilled from the name passed to showDialog. OK passes the
 * edited text to the listener's onConfirm. The later button or a tap outside the content only
 * dismisses. Every dismissal also reaches the listener's onDismiss. The listener is kept only in
 * an instance field, not in arguments.
 */
package com.solrilin.aiart.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import co.solvaza.library.extension.showKeyboard
import com.solrilin.aiart.databinding.FragmentDialogArtNameBinding
import unnamed.PromptDialogListener

class ArtNameDialogFragment : BasicDialogFragment<FragmentDialogArtNameBinding>(FragmentDialogArtNameBinding::class.java) {
    private var action: PromptDialogListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        action?.onDismiss()
    }

    fun setArtNameDialogAction(newAction: PromptDialogListener) {
        this.action = newAction
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // With no binding, no view or listener is wired.
        viewbinding?.let {binding ->

            binding.root.setOnClickListener {
                try {
                    dismissAllowingStateLoss()
                }
                catch (e: Exception){}

            }
            // Consumes clicks so they do not reach the root
            binding.contentDialog.setOnClickListener {

            }

            val edtPrompt : TextView = binding.edtPrompt
            // Bundle.getString returns the default for a missing key or a stored null, so
            // newInstance(null) shows an empty field.
            edtPrompt.text = arguments?.getString(ARG_LAST_NAME, "") ?: ""
            // The keyboard is requested 200 ms later rather than at once in setupView.
            binding.edtPrompt.postDelayed({
                binding.edtPrompt.showKeyboard()
            }, 200)

            binding.btnOK.setOnClickListener {
                dismissAllowingStateLoss()
                action?.onConfirm(binding.edtPrompt.text.toString())
            }
            binding.txtLater.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "ArtNameDialogFragment"
        const val ARG_LAST_NAME: String = "ARG_LAST_NAME"

        @JvmStatic
        private fun newInstance(lastName: String?): ArtNameDialogFragment {
            val fragment = ArtNameDialogFragment()
            val args = Bundle()
            args.putString(ARG_LAST_NAME, lastName)
            fragment.arguments = args
            return fragment
        }

        fun showDialog(fragmentManager: FragmentManager, prompt: String, listener: PromptDialogListener) {
            val fragment = newInstance(prompt)
            fragment.setArtNameDialogAction(listener)
            // If a fragment with TAG is already present, the new instance and its listener are
            // dropped unshown.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }
}
