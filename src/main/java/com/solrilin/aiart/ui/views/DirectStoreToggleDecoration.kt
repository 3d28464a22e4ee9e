/*
 * Gives every item that has an adapter position a space24 inset on the left and right, and leaves
 * the top and bottom as the base class set them.
 */
package com.solrilin.aiart.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R

class DirectStoreToggleDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val resources = view.resources
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.space24)

        // Despite its name, this holds the view's adapter position. It is NO_POSITION for views
        // that are not bound to one, such as items being removed, and those keep zero offsets.
        val itemCount = parent.getChildAdapterPosition(view)
        if (itemCount == RecyclerView.NO_POSITION) return

        outRect.left = horizontalPadding
        outRect.right = horizontalPadding
    }
}
