/*
 * Sets gaps between items laid out by a StaggeredGridLayoutManager. Full-span items get no
 * offsets. Other items get the full spacing on the outer left and right edges and half spacing
 * between columns, so two neighbouring halves add up to one spacing. Only the last spanCount
 * adapter positions get a bottom gap. An optional bottomSpace callback can replace the bottom
 * offset of any position.
 */
package com.solrilin.aiart.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Parameter currentPosition, return bottomSpace, if null then ignore bottomSpace
class EqualGapItemDecoration(
    private val spacing: Int,
    private val spanCount: Int,
    private val bottomSpace: ((currentPosition: Int) -> Int?)? = null
) : RecyclerView.ItemDecoration() {
    /**
     * Integer division: with spacing 9 this is 4, so the gap between columns is 8 while the outer
     * edges get 9.
     */
    private val halfSpacing = spacing / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val currentPosition = parent.getChildAdapterPosition(view)
        if (currentPosition == RecyclerView.NO_POSITION) return
        // Views without staggered-grid layout params get no offsets and skip the bottomSpace
        // callback.
        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            ?: return
        if (layoutParams.isFullSpan) {
            outRect.set(0, 0, 0, 0)
        } else {
            val spanIndex = layoutParams.spanIndex
            val position = layoutParams.viewLayoutPosition
            // Without an adapter the method returns here, so the bottomSpace callback is skipped
            // as well.
            val itemCount = parent.adapter?.itemCount ?: return

            val isStartColumn = spanIndex == 0
            // With spanCount 3, spanIndex 2 is the end column.
            val isEndColumn = spanIndex == spanCount - 1
            val isStartRow = spanIndex < spanCount
            // This test is based on position: with 10 items and spanCount 2, positions 8 and 9 get
            // the bottom gap, whichever column they land in.
            val isEndRow = position >= itemCount - spanCount

            // Example with spacing 16 and spanCount 3: column 0 gets left 16 and right 8, column 1
            // gets 8 and 8, and column 2 gets 8 and 16, so every gap between columns is 16.
            outRect.set(
                // column: 0
                if (isStartColumn) spacing
                // column: 1 .. last
                else halfSpacing,
                if (isStartRow) spacing
                else halfSpacing,
                // column: last
                if (isEndColumn) spacing
                // column: 0 .. last - 1
                else halfSpacing,
                // row: last
                if (isEndRow) spacing
                // row: 0 .. last - 1
                else 0
            )
        }

        // This runs after both branches, so it can give even full-span items a bottom offset. A
        // null result keeps the bottom offset computed above.
        bottomSpace?.also { listener ->
            val bottom = listener(currentPosition)
            if (bottom != null) {
                outRect.bottom = bottom
            }
        }
    }
}
