/*
 * Cancel, dismiss and confirm dialog callbacks; each default body does nothing, so implementers
 * override only what they need.
 */
package com.solrilin.aiart.ui.dialogs

interface CommondDialogFragmentBehavior {
    fun onCancel() {}

    fun onDismiss() {}

    fun onConfirm() {}
}
