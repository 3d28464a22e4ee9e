/*
 * Adds horizontal gaps around RecyclerView items: every item gets horizontalSpacing on its right,
 * and a left gap only at positions the optional predicate accepts.
 */
package com.solrilin.aiart.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(
    private val horizontalSpacing: Int,
    private val lefSpace: ((position: Int) -> Boolean)? = null,
    private val verticalSpacing: Int? = 0,
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // When set, verticalSpacing is used as the left gap instead of horizontalSpacing, so with
        // its default of 0 a matching position still gets a left gap of 0.
        outRect.left = if (lefSpace?.invoke(position) == true) verticalSpacing ?: horizontalSpacing else 0
        outRect.right = horizontalSpacing
    }
}
