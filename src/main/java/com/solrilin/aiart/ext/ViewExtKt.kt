/*
 * View helpers that change margins, given either in pixels or as dimension resources, and switch
 * visibility between GONE and VISIBLE.
 */
package com.solrilin.aiart.ext

import android.view.View
import android.view.ViewGroup

fun View.setMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // If the layout params are not MarginLayoutParams, nothing changes. Each null argument keeps
    // that side's current margin.
    val layoutParam = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParam?.setMargins(
        left ?: layoutParam.leftMargin,
        top ?: layoutParam.topMargin,
        right ?: layoutParam.rightMargin,
        bottom ?: layoutParam.bottomMargin,
    )
    // Reassigning layoutParams requests a new layout so that the changed margins take effect.
    if (layoutParam != null) this.layoutParams = layoutParam
}

fun View.setMarginRes(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // Each non-null argument is a dimension resource id converted to pixels, so a 16dp dimen on a
    // density-2 screen becomes 32.
    setMargin(
        left = left?.let { resources.getDimensionPixelSize(it) },
        top = top?.let { resources.getDimensionPixelSize(it) },
        right = right?.let { resources.getDimensionPixelSize(it) },
        bottom = bottom?.let { resources.getDimensionPixelSize(it) },
    )
}

fun View.setGone(isGone: Boolean) {
    this.visibility = if (isGone) View.GONE else View.VISIBLE
}
