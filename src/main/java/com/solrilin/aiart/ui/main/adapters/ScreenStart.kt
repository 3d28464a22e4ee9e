/*
 * Lists the two start screens: the feeds and the user's gallery.
 */
package com.solrilin.aiart.ui.main.adapters

enum class ScreenStart {
    FEEDS, YOUR_GALLERY,
}
