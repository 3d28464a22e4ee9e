/*
 * The two bottom menu tabs, declared FEEDS first, then GALLERY.
 */
package com.solrilin.aiart.ui.main

enum class BottomMenuTab {
    FEEDS, GALLERY
}
