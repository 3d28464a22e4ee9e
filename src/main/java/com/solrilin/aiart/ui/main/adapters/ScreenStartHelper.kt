/*
 * Maps a name to the ScreenStart constant with that name, or null.
 */
package com.solrilin.aiart.ui.main.adapters

object ScreenStartHelper {
    fun from(name: String?): ScreenStart? {
        return ScreenStart.values().find { it.name == name }
    }
}
