/*
 * Image view that, when inflated from XML, tints itself with the initColor attribute. If that
 * attribute is absent, it falls back to the transparent colour resource.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.solvaza.library.R
import co.solvaza.library.extension.getColorCompat
import co.solvaza.library.extension.tintImageView

class AppImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {
    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet? = null) {
        // Views built in code pass no attributes, so they get no tint from here.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.AppImageView, 0, 0)
            try {
                tintImageView(
                    context,
                    attributes.getColor(
                        R.styleable.AppImageView_initColor,
                        context.getColorCompat(R.color.transparent)
                    ),
                    false
                )
            } finally {
                // Recycling in finally releases the TypedArray even if tinting throws.
                attributes.recycle()
            }

        }
    }
}
