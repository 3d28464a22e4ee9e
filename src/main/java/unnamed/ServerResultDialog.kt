package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solrilin.aiart.R

/**
 * Tells the user that making an art failed: NSFW content, or the server's message (its code when
 * there is no message). A new call replaces the dialog still showing.
 */
class ServerResultDialog {
    private var dialog: AlertDialog? = null

    fun show(context: Context?, isNsfw: Boolean, message: String?, code: String?) {
        dialog?.dismiss()
        context ?: return
        val text = when {
            isNsfw -> context.getString(R.string.nsfw_error_message)
            !message.isNullOrEmpty() -> message
            !code.isNullOrEmpty() -> code
            else -> context.getString(R.string.server_error_message)
        }
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.failed)
            .setMessage(text)
            .setPositiveButton(R.string.server_maintained_notification_ok_button, null)
            .show()
    }
}
