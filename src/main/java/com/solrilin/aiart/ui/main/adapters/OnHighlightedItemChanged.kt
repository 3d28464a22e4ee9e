/*
 * By default, changes are ignored and the last position reported is zero.
 */
package com.solrilin.aiart.ui.main.adapters

interface OnHighlightedItemChanged {
    fun onChange(position: Int) {

    }

    fun lastPosition(): Int {
        return 0
    }
}
