package com.solrilin.aiart.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solrilin.aiart.R

/**
 * Dialog to notify the user that the server is under maintenance
 */
class NotificationServerResultDialog {

    /**
     * Keeps the last shown dialog so a repeated call replaces it instead of stacking another.
     */
    private var dialog: AlertDialog? = null

    fun show(
        context: Context?,
        hasPurchases: Boolean
    ) {
        // First, dismiss the previous dialog if there is one
        dialog?.dismiss()
        // With a null context the previous dialog is still dismissed, but nothing new appears.
        context ?: return

        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.server_maintained_notification_title)
            .setMessage(
                if (hasPurchases)
                    R.string.server_maintained_notification_premium_user_message
                else
                    R.string.server_maintained_notification_free_user_message
            )
            .setPositiveButton(R.string.server_maintained_notification_ok_button, null)
            .show()
    }
}
