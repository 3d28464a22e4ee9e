package com.solrilin.aiart.ui.styles

import unnamed.DeletionDialogBehavior

class DeleteConfirmListener(
    private val callback: () -> Unit,
) : DeletionDialogBehavior {

    /**
     * Runs the delete callback only when the user confirms.
     */
    override fun onConfirm() {
        callback()
    }
}
