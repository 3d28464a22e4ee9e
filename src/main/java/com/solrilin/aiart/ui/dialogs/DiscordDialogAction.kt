/*
 * A single overridable callback whose default body does nothing.
 */
package com.solrilin.aiart.ui.dialogs

interface DiscordDialogAction {
    fun onJoinDiscord() {}
}
