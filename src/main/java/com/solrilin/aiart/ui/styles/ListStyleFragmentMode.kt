package com.solrilin.aiart.ui.styles

/**
 * Screen modes for the style list: browsing styles, or selecting them for deletion.
 */
enum class ListStyleFragmentMode() {
    VIEW,
    DELETE
}
