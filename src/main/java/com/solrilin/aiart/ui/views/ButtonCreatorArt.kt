/*
 * A create-art button whose visible content depends on a ButtonCreatorArtState. The state starts
 * as CREATE. setState stores a new state and calls updateVisibility, which hides the create, ad
 * and processing views and then shows the set that belongs to the state. A tap on the button
 * content reports the current state to the listener, and the cancel text reports onCancel. The
 * background color and clickability are handled separately by setBackgroundCreateArt, reached
 * through showProcessing, showEnabledBackground and setStateRewardAds. setStateRewardAds does
 * nothing while state.isProcessing() returns true.
 */
package com.solrilin.aiart.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solrilin.aiart.R
import unnamed.ButtonCreatorArtListener
import unnamed.BackgroundDrawables
import unnamed.isProcessing

class ButtonCreatorArt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: ButtonCreatorArtListener? = null

    /**
     * Defaults to CREATE, so the centered create text is what shows right after inflation.
     */
    private var state = ButtonCreatorArtState.CREATE
    private var textCreateCenter: TextView? = null
    private var textCreateStart: TextView? = null
    private var textWatchAd: TextView? = null
    private var viewProcessing: View? = null
    private var textCancel: TextView? = null
    private var textProcess: TextView? = null
    private var buttonContent: ConstraintLayout? = null

    init {
        inflate(context, R.layout.layout_button_create_art, this)
        textCreateCenter = findViewById(R.id.txtCreateCenter)
        textCreateStart = findViewById(R.id.txtCreateStart)
        textWatchAd = findViewById(R.id.txtWatchAd)
        viewProcessing = findViewById(R.id.viewProcessing)
        textCancel = findViewById(R.id.txtCancel)
        textProcess = findViewById(R.id.txtProcess)
        buttonContent = findViewById(R.id.buttonContent)

        updateVisibility()

        // The current state is passed along, so the listener decides per state what a tap means.
        findViewById<View>(R.id.buttonContent).setOnClickListener {
            listener?.onButtonStateClicked(state)
        }

        textCancel?.setOnClickListener {
            listener?.onCancel()
        }
    }

    /**
     * Builds a rounded background from dark_active or sliver with a space26 corner radius.
     * Clickable and enabled both follow the flag, so a disabled button ignores taps. Any exception
     * thrown here is caught and dropped, which leaves the previous background in place.
     */
    private fun setBackgroundCreateArt(enabled: Boolean) {
        try {
            val enabledColor = ContextCompat.getColor(context, R.color.dark_active)
            val disabledColor = ContextCompat.getColor(context, R.color.sliver)

            val cornerRadius = resources.getDimension(R.dimen.space26)
            buttonContent?.also { view ->
                view.background = BackgroundDrawables.createDrawable(
                    if (enabled) enabledColor else disabledColor,
                    radius = cornerRadius
                )
                view.isClickable = enabled
                view.isEnabled = enabled
            }
        } catch (e: Exception) {
        }
    }

    fun updateVisibility() {
        // textCancel is not in this reset list. CANCEL shows it and PROCESSING hides it through
        // showProcessing, while the other states leave it as it was.
        listOf<View?>(
            textCreateCenter, textCreateStart, textWatchAd, viewProcessing
        ).forEach {
            it?.visibility = View.GONE
        }
        when (state) {
            ButtonCreatorArtState.CREATE -> {
                textCreateCenter?.visibility = View.VISIBLE
            }

            ButtonCreatorArtState.CREATE_AFTER_ADS -> {
                textCreateStart?.visibility = View.VISIBLE
                textWatchAd?.visibility = View.VISIBLE
            }

            // Delegates to showProcessing, which also forces the enabled background.
            ButtonCreatorArtState.PROCESSING -> {
                showProcessing()
            }

            ButtonCreatorArtState.CANCEL -> {
                viewProcessing?.visibility = View.VISIBLE
                textCancel?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the processing view with its label, hides cancel and enables the background. It is
     * public, so a caller can show this look without changing state.
     */
    fun showProcessing() {
        viewProcessing?.visibility = View.VISIBLE
        textProcess?.setText(R.string.processing)
        textCancel?.visibility = View.GONE
        setBackgroundCreateArt(true)
    }

    fun setButtonCreatorArtListener(newListener: ButtonCreatorArtListener) {
        listener = newListener
    }

    fun setState(newState: ButtonCreatorArtState) {
        // Setting the same state again skips the redraw.
        if (newState == state) return
        state = newState
        updateVisibility()
    }

    fun setStateRewardAds(enable: Boolean) {
        // Leaves the background alone while state.isProcessing() is true, so the processing look
        // is not overwritten.
        if (state.isProcessing()) return
        setBackgroundCreateArt(enable)
    }

    fun showEnabledBackground() {
        setBackgroundCreateArt(true)
    }
}
