/*
 * A single confirm callback with an empty default, so overriding it is optional.
 */
package com.solrilin.aiart.ui.dialogs

interface DeletionStyleDialogFragmentBehavior {
    fun onConfirm() {}
}
