/*
 * Adapts a no-argument callback into the confirm action of the style deletion dialog.
 */
package com.solrilin.aiart.ui.styles

import com.solrilin.aiart.ui.dialogs.DeletionStyleDialogFragmentBehavior

class DeleteConfirmListener(
    private val callback: () -> Unit,
) : DeletionStyleDialogFragmentBehavior {

    override fun onConfirm() {
        callback()
    }
}
