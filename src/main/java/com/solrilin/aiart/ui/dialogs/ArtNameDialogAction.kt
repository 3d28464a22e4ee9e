/*
 * Name-dialog callbacks whose empty defaults make overriding either one optional.
 */
package com.solrilin.aiart.ui.dialogs

interface ArtNameDialogAction {
    fun changeName(name: String) {}
    fun onDismiss() {}
}
