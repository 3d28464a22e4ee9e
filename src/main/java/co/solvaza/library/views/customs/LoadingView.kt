/*
 * Loading dialog that shows an optional title. On the back key it dismisses itself and then calls
 * onDismissPressed.
 */
package co.solvaza.library.views.customs

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import co.solvaza.library.databinding.LoadingViewBinding
import co.solvaza.library.views.base.CommonBaseDialogFragment

class LoadingView : CommonBaseDialogFragment<LoadingViewBinding>(LoadingViewBinding::class.java) {

    /**
     * Read only in setupView, so it must be set before the view is set up. If it is null, the
     * title is cleared.
     */
    var loadingInfo: String? = null
    var onDismissPressed: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.setOnKeyListener { _, i, _ ->
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    onDismissPressed?.invoke()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun setupView(bundle: Bundle?) {
        viewbinding?.apply {
            // Blocks the dialog's own back and outside-touch cancelling, so the back key is
            // handled only by the key listener set in onResume.
            isCancelable = false
            loadingInfo?.also {
                loadingTitleTextView.text = it
            } ?: loadingTitleTextView.setText("")
        }
    }
}
