/*
 * Builds a rectangular GradientDrawable filled with one color. It can also round every corner by
 * the same amount and draw a solid border.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

object BackgroundDrawables {

    fun createDrawable(
        @ColorInt backgroundColor: Int,
        @ColorInt borderColor: Int? = null,
        radius: Float? = null,
        border: Int? = null
    ): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            if (radius != null) {
                // The eight values are an x and a y radius for each of the four corners, so every
                // corner gets the same rounding. Without a radius, the corners stay square.
                cornerRadii = floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius
                )
            }
            // A border is drawn only when both a width and a color are given; otherwise a
            // zero-width stroke is set.
            if (borderColor != null && border != null) {
                setStroke(border, borderColor)
            } else {
                setStroke(0, null)
            }
        }
    }

}
