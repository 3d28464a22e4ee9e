/*
 * Cancel, dismiss and OK callbacks; each default body does nothing, so overriding any of them is
 * optional.
 */
package com.solrilin.aiart.ui.dialogs

interface GeneratingDialogFragmentBehavior {
    fun onCancel() {}

    fun onDismiss() {}

    fun onOK() {}
}
