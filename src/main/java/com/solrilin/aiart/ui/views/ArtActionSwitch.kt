/*
 * A two-option toggle between FRAME and ORIGIN, built from an inflated layout holding two text
 * views. Tapping either view calls updateSelection, which restyles both views and then notifies
 * the listener. The chosen view gets white text on the active background and the other gets light
 * grey text on a transparent one. updateSelection is public, so callers can also set the selection
 * in code, and the listener fires in that case too.
 */
package com.solrilin.aiart.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solrilin.aiart.R

class ArtActionSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Optional; while it is null, selection changes still restyle the views but nobody is
     * notified.
     */
    private var listener: OnArtActionSwitchListener? = null

    /**
     * Nullable because the lookups in init may find nothing, so every use below goes through a
     * safe call.
     */
    private var frameTextView: TextView? = null
    private var originTextView: TextView? = null

    init {
        inflate(context, R.layout.layout_art_action_switch, this)

        frameTextView = findViewById<TextView>(R.id.txtFrame)?.also {
            it.setOnClickListener {
                updateSelection(Selection.FRAME)
            }
        }

        originTextView = findViewById<TextView>(R.id.txtOrigin)?.also {
            it.setOnClickListener {
                updateSelection(Selection.ORIGIN)
            }
        }
    }

    /**
     * No current selection is stored, so passing the same value again restyles both views and
     * fires the listener again. The listener is called only after both views are restyled.
     */
    fun updateSelection(selection: Selection) {
        frameTextView?.setTextColor(
            ContextCompat.getColor(
                context,
                getSelectedTextColor(selection == Selection.FRAME)
            )
        )
        frameTextView?.setBackgroundResource(getSelectedBackground(selection == Selection.FRAME))
        originTextView?.setTextColor(
            ContextCompat.getColor(
                context,
                getSelectedTextColor(selection == Selection.ORIGIN)
            )
        )
        originTextView?.setBackgroundResource(getSelectedBackground(selection == Selection.ORIGIN))

        listener?.onChangedSelection(selection)
    }

    /**
     * Returns a drawable resource id, which is applied with setBackgroundResource.
     */
    fun getSelectedBackground(isSelected: Boolean): Int {
        return if (isSelected) R.drawable.bg_button_positive_dark_active
        else R.drawable.bg_transparent
    }

    /**
     * Returns a color resource id, not a color int; updateSelection resolves it with
     * ContextCompat.getColor before applying it.
     */
    fun getSelectedTextColor(isSelected: Boolean): Int {
        return if (isSelected) R.color.white
        else R.color.light_grey
    }

    fun setListener(listener: OnArtActionSwitchListener?) {
        this.listener = listener
    }
}
