/*
 * Sets each item's left and right offsets from its adapter position. Neighbours each give half the
 * gap, so two adjacent items add up to space16.
 */
package com.solrilin.aiart.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R

/**
 * Spacing of the horizontal two-package list: space12 before the first item and after the last,
 * space16 between items.
 */
class DirectStoreTwoItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position keep the offsets that super set.
        if (position == RecyclerView.NO_POSITION) return

        val resources = view.resources
        val edge = resources.getDimensionPixelSize(R.dimen.space12)
        val gap = resources.getDimensionPixelSize(R.dimen.space16)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With three items, item 0 gets space12 on the left and item 2 gets space12 on the right.
        // A single item gets space12 on both sides.
        outRect.left = if (position == 0) edge else gap / 2
        outRect.right = if (position == itemCount - 1) edge else gap / 2
    }
}
