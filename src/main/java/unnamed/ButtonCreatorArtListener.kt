package unnamed

import com.solrilin.aiart.ui.views.ButtonCreatorArtState

/**
 * Clicks on ButtonCreatorArt: the button with its current state, or its cancel text.
 */
interface ButtonCreatorArtListener {
    fun onButtonStateClicked(state: ButtonCreatorArtState)

    fun onCancel() {}
}
