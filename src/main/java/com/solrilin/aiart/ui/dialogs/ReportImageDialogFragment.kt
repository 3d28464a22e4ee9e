/*
 * A confirmation dialog whose OK button calls the listener's onConfirm and then dismisses. With no
 * listener set, the tap only dismisses.
 */
package com.solrilin.aiart.ui.dialogs

import android.os.Bundle
import com.solrilin.aiart.databinding.FragmentReportImageDialogBinding
import unnamed.ReportImageListener

class ReportImageDialogFragment :
    BasicDialogFragment<FragmentReportImageDialogBinding>(FragmentReportImageDialogBinding::class.java) {

    /**
     * The listener is kept only in this instance, not in the arguments, so a recreated fragment
     * has none until setBehavior is called again.
     */
    private var listener: ReportImageListener? = null

    companion object {

        const val TAG = "ReportImageDialogFragment"

        fun newInstance(): ReportImageDialogFragment {
            val fragment = ReportImageDialogFragment()
            return fragment
        }
    }

    fun setBehavior(listener: ReportImageListener) {
        this.listener = listener
    }


    override fun setupView(savedInstanceState: Bundle?) {

        this.viewbinding?.btnOK?.setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }
}
