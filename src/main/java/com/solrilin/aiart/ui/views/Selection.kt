/*
 * A two-value choice between FRAME and ORIGIN, with no data attached.
 */
package com.solrilin.aiart.ui.views

enum class Selection {
    FRAME,
    ORIGIN,
}
