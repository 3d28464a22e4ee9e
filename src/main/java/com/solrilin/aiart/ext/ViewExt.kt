/*
 * View helpers: setMargin changes only the margins passed and keeps the rest, and setGone switches
 * between GONE and VISIBLE.
 */
package com.solrilin.aiart.ext

import android.view.View
import android.view.ViewGroup

fun View.setMargin(
    left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null
) {
    // If the view's params are not MarginLayoutParams, param is null and the view is left
    // untouched.
    val param = layoutParams as? ViewGroup.MarginLayoutParams
    param?.setMargins(
        left ?: param.leftMargin,
        top ?: param.topMargin,
        right ?: param.rightMargin,
        bottom ?: param.bottomMargin
    )
    // Assigning layoutParams back makes the view request a new layout, so the changed margins take
    // effect.
    param?.let { layoutParams = it }
}

fun View.setGone(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}
