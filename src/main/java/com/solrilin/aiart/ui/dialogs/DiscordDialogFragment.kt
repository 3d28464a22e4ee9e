/*
 * Prompt dialog with a join button and an underlined later link. A tap on the root dismisses it,
 * while taps on the content are swallowed. The join button dismisses and then calls onJoinDiscord
 * on the action set through setDiscordDialogAction. The later link and the root tap only dismiss.
 * The action is not stored in arguments.
 */
package com.solrilin.aiart.ui.dialogs

import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import com.solrilin.aiart.databinding.FragmentDialogDiscordBinding

class DiscordDialogFragment  : BasicDialogFragment<FragmentDialogDiscordBinding>(FragmentDialogDiscordBinding::class.java) {

    private var action: DiscordDialogAction? = null

    fun setDiscordDialogAction(newAction: DiscordDialogAction) {
        this.action = newAction
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // With no binding, none of the click handling is set up.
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

            binding.btnJoinDiscord.setOnClickListener {
                dismissAllowingStateLoss()
                action?.onJoinDiscord()
            }
            val txtLater : TextView = binding.txtLater.apply {
                // OR adds the underline flag while keeping the view's existing paint flags.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            txtLater.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }


    companion object {
        const val TAG: String = "DiscordDialogFragment"

        @JvmStatic
        fun newInstance(
        ): DiscordDialogFragment {
            val fragment = DiscordDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
