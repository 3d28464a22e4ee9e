package com.solrilin.aiart.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R

/**
 * Spacing of the two-column direct store grids: space24 at the screen edges, space16 between the
 * columns and below every row. A full-width item gets space24 on both sides.
 */
class DirectStoreThreeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return

        val resources = view.resources
        val edge = resources.getDimensionPixelSize(R.dimen.space24)
        val gap = resources.getDimensionPixelSize(R.dimen.space16)
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return

        when {
            params.spanSize > 1 -> {
                outRect.left = edge
                outRect.right = edge
            }
            params.spanIndex == 0 -> {
                outRect.left = edge
                outRect.right = gap / 2
            }
            else -> {
                outRect.left = gap / 2
                outRect.right = edge
            }
        }
        outRect.bottom = gap
    }
}
