/*
 * Loading dialog that blocks normal cancelling, shows a close button after one delay and reports a
 * timeout after another. Both delays come from BaseApplication in seconds and are posted on the
 * root view. The back key, the close button and dismissal all go through dismissDialog, which
 * notifies onDismissPressed. Unless the timeout triggered it, dismissDialog also dismisses the
 * fragment registered under TAG.
 */
package co.solvaza.library.views.customs

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import co.solvaza.library.R
import co.solvaza.library.databinding.LoadingViewDsBinding
import co.solvaza.library.extension.isNull
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.CommonBaseDialogFragment

class LoadingDSDialog : CommonBaseDialogFragment<LoadingViewDsBinding>(LoadingViewDsBinding::class.java) {
    companion object {
        val TAG: String = "LoadingDSDialog"
    }

    /**
     * Receives true for the timeout and false for the close button, back key or dismissal, the
     * inverse of the dismissDialog argument.
     */
    var onDismissPressed: ((isForceDismiss: Boolean) -> Unit)? = null


    private val dismissRun = Runnable {
        dismissDialog(isForceDismiss = false)
    }

    /**
     * Acts only when a fragment tagged TAG exists and the activity is neither destroyed nor
     * finishing. With false, the timeout path, it only notifies and leaves the dialog showing.
     */
    private fun dismissDialog(isForceDismiss: Boolean = true) {
        try {
            activity?.let { safeAct ->
                val fragment = safeAct.supportFragmentManager.findFragmentByTag(TAG)
                if (fragment != null && !safeAct.isDestroyed && !safeAct.isFinishing) {
                    viewbinding?.root?.removeCallbacks(dismissRun)
                    onDismissPressed?.invoke(!isForceDismiss)
                    if (isForceDismiss) {
                        (fragment as LoadingDSDialog).dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setupView(bundle: Bundle?) {

        try {
            viewbinding?.apply {
                root.postDelayed({
                    if (!isNull(btnClose)) {
                        btnClose.visibility = View.VISIBLE
                    }

                }, BaseApplication.instance!!.timeShowButtonClose().times(1000L))

                // A timeoutDismissDS of 5 posts dismissRun after 5000 ms. dismissDialog removes
                // it, so it does not fire after a manual close.
                root.postDelayed(dismissRun, BaseApplication.instance!!.timeoutDismissDS().times(1000L))
                isCancelable = false
                btnClose.setOnClickListener {
                    dismissDialog()
                }
            }

            dialog?.apply {
                window?.setBackgroundDrawableResource(R.drawable.bg_layout_ds)
                setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissDialog()
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }

                setOnDismissListener {
                    dismissDialog()
                }
            }

        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }
}
