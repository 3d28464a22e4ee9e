/*
 * Shows prompt history in a bottom sheet and lets the user reuse a prompt or clear the history.
 * onCreateDialog builds the whole view from arguments and shows either the empty text or the chip
 * list. Clearing goes through a confirmation dialog, after which the views switch to the empty
 * state. The visibility of the empty text is the shared flag that decides whether clearing is
 * allowed.
 */
package com.solrilin.aiart.ui.art.creator

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.aiart.R
import com.solrilin.aiart.ui.dialogs.CommondDialogFragment
import com.solrilin.aiart.ui.dialogs.CommondDialogFragmentBehavior

/**
 * Bottom sheet listing prompt history from ARG_LIST_PROMPT. Callbacks live only in fields set
 * through the setters, not in arguments, so the host sets them again on a restored sheet.
 */
class PromptFragment : BottomSheetDialogFragment() {
    private var onClearHistory: (() -> Unit)? = null
    private var onItemSelected: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet setup further down only runs when super returns a BottomSheetDialog.
        var dialogBehavior: BottomSheetDialog? = null
        if (dialog is BottomSheetDialog) {
            dialogBehavior = dialog
        }
        val view = View.inflate(context, R.layout.prompt_fragment, null)
        // Missing arguments give an empty list, which shows the empty text.
        val listPrompt = arguments?.getStringArrayList("ARG_LIST_PROMPT")
            ?: arrayListOf<String>()
        val txtEmptyPrompt = view.findViewById<View>(R.id.txtEmptyPrompt)
        txtEmptyPrompt?.isVisible = listPrompt.isEmpty()
        var recyclerViewPrompt = view.findViewById<RecyclerView?>(R.id.recyclerViewPrompt)
        recyclerViewPrompt?.apply {
            isVisible = listPrompt.isNotEmpty()
            adapter = HistoryPromptAdapter(listPrompt) {
                onItemSelected?.invoke(it)
                // Tapping a prompt sends it and closes the sheet; dismissAllowingStateLoss still
                // works after state has been saved.
                dismissAllowingStateLoss()
            }
            // Flexbox wraps the chips into rows that start at the left.
            layoutManager = FlexboxLayoutManager(recyclerViewPrompt?.context).also {
                it.flexWrap = FlexWrap.WRAP
                it.flexDirection = FlexDirection.ROW
                it.justifyContent = JustifyContent.FLEX_START
            }
        }
        view.findViewById<AppCompatTextView>(R.id.txtClearHistory)?.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Clearing is enabled only while the list is shown; otherwise it is dimmed to 0.8
            // alpha.
            val isEnableClearHistory = txtEmptyPrompt?.isVisible != true
            isEnabled = isEnableClearHistory
            alpha = if (isEnableClearHistory) 1.0F else .8F
            setOnClickListener {
                // Checked again at tap time because onConfirm can switch to the empty state while
                // the sheet stays open.
                if (txtEmptyPrompt?.isVisible == true) {
                    return@setOnClickListener
                }
                val fragmentDialog = CommondDialogFragment.newInstance(
                    "",
                    getString(R.string.delete_history_prompt_description),
                )

                val isDialogDeleteStyle =
                    childFragmentManager.findFragmentByTag("CommondDialogFragment") == null
                if (isDialogDeleteStyle) {
                    fragmentDialog.setBehavior(object : CommondDialogFragmentBehavior {
                        override fun onConfirm() {
                            // The adapter's list is left as is; the recycler is hidden and
                            // clearing is turned off instead.
                            onClearHistory?.invoke()
                            txtEmptyPrompt?.isVisible = true
                            recyclerViewPrompt?.isVisible = false
                            isEnabled = false
                            alpha = .8F
                        }
                    })
                    fragmentDialog.show(
                        childFragmentManager,
                        "CommondDialogFragment"
                    )
                }
            }
        }
        dialogBehavior?.apply {
            setContentView(view)
            // After setContentView the parent is the sheet container that BottomSheetBehavior is
            // attached to.
            val parent = view.parent as View
            // -1 is the auto peek height value of BottomSheetBehavior.
            BottomSheetBehavior.from<View?>(parent).peekHeight = -1
            parent.setBackgroundColor(Color.TRANSPARENT)

            setOnShowListener {
                val bottomSheet =
                    findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
        }

        return dialogBehavior ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passing null, the default, removes the callback.
     */
    fun setOnClearHistory(onClearHistory: (() -> Unit)? = null) {
        this.onClearHistory = onClearHistory
    }

    fun setOnItemSelected(onItemSelected: ((String) -> Unit)? = null) {
        this.onItemSelected = onItemSelected
    }
}
