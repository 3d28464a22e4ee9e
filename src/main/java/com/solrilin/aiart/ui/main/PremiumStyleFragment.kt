/*
 * Bottom-sheet dialog fragment that inflates the premium style confirmation layout and sets the
 * sheet's peek height. It makes the sheet's backgrounds transparent. Tapping the "view all
 * benefit" view dismisses the sheet and then runs the callback stored through
 * `setViewAllBenefitListener`.
 */
package com.solrilin.aiart.ui.main

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrilin.aiart.R

class PremiumStyleFragment : BottomSheetDialogFragment() {

    private var viewAllBenefit: (() -> Unit)? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheet = if (dialog is BottomSheetDialog) dialog else null
        val contentView = View.inflate(context, R.layout.premium_style_confirm_fragment, null)
        contentView.findViewById<View>(R.id.viewAllBenefit)?.apply {
            setOnClickListener {
                try {
                    // Any exception from dismissing is swallowed, so the callback below still
                    // runs.
                    dismissAllowingStateLoss()
                } catch (e: Exception) { }
                viewAllBenefit?.invoke()
            }
        }

        bottomSheet?.apply {
            setContentView(contentView)
            // The content's parent exists only after `setContentView`, so this lookup must follow
            // it.
            val parentView = contentView.parent as View
            val behaviour = BottomSheetBehavior.from(parentView)
            behaviour.peekHeight = resources.getDimensionPixelSize(R.dimen.detail_art_behavior_peek_height_action)
            parentView.setBackgroundColor(Color.TRANSPARENT)
            // The `design_bottom_sheet` frame is looked up when the dialog is shown, and its
            // background is cleared then.
            setOnShowListener {
                val bottomSheetId = com.solrilin.aiart.R.id.design_bottom_sheet
                val bottomVSheet = findViewById<View>(bottomSheetId) as? FrameLayout
                bottomVSheet?.setBackgroundResource(android.R.color.transparent)
            }
        }
        return bottomSheet ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() { super.onDestroyView() }
    /**
     * Must be called before the user taps for the callback to run. Calling with no argument clears
     * it.
     */
    fun setViewAllBenefitListener(viewAllBenefit: (() -> Unit)? = null) {
        this.viewAllBenefit = viewAllBenefit
    }
}
