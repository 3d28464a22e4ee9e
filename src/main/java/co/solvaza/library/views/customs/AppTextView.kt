/*
 * Text view that, when inflated with a htmlText attribute, converts that string to spanned HTML
 * and shows it instead of plain text.
 */
package co.solvaza.library.views.customs

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.R
import co.solvaza.library.extension.toHtmlSpanned

class AppTextView : AppCompatTextView {

    /**
     * This constructor reads no attributes, so no HTML text is applied.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViews(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defAttr: Int) : super(context, attributeSet, defAttr) {
        initViews(context, attributeSet)
    }

    private fun initViews(context: Context, attrs: AttributeSet? = null) {
        attrs?.let {
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTextView, 0, 0)
            try {
                // If the attribute is missing or the conversion returns null, the text set by the
                // base class stays as it is.
                ta.getString(R.styleable.AppTextView_htmlText)?.let { htmlText->
                     htmlText.toHtmlSpanned()?.let {
                         setText(it)
                     }
                }
            } finally {
                ta.recycle()
            }

        }
    }
}
