/*
 * Gives every item that has an adapter position a space16 top inset and a space24 inset on the
 * left and right. There is no bottom inset, so the space between items comes only from each item's
 * top inset.
 */
package com.solrilin.aiart.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R

class DirectStoreWomboSimpleDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val resources = view.resources
        val topPadding = resources.getDimensionPixelSize(R.dimen.space16)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.space24)

        // This holds the adapter position, not a count. Views without one, such as items being
        // removed, get no extra insets.
        val itemCount = parent.getChildAdapterPosition(view)
        if (itemCount == RecyclerView.NO_POSITION) return

        // Only the top is set, so the last item has no bottom gap from this decoration.
        outRect.top = topPadding
        outRect.left = horizontalPadding
        outRect.right = horizontalPadding
    }
}
