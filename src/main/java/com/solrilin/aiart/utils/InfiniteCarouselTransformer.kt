/*
 * Scales each carousel item around its centre by its distance from the current position, keeping
 * items between 80% and full size.
 */
package com.solrilin.aiart.utils

import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs

class InfiniteCarouselTransformer : DiscreteScrollItemTransformer {
    override fun transformItem(item: View?, position: Float) {
        item?.run {
            val height = item.height
            val width = item.width
            // Both branches reduce to abs(1 - |position|) with a floor of 0.8. Position 0 gives 1,
            // 0.1 gives 0.9, ±0.5 gives 0.8, and ±2 gives 1 again.
            val scale = if (position < 0F) {
                (if (position > 0F) 1F else abs(1 + position)).min(0.8F)
            } else {
                (if (position < 0F) 1F else abs(1 - position)).min(0.8F)
            }
            scaleX = scale
            scaleY = scale
            pivotX = width * 0.5f
            pivotY = height * 0.5f
        }
    }

    // Returns the receiver, but never less than limit
    private fun Float.min(limit: Float): Float {
        return if (this < limit) limit else this
    }
}
