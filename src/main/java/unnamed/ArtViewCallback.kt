/*
 * Contract for an artwork view: three callbacks report loading, done and error states, and two
 * methods attach action-bar and bottom-button click listeners.
 */
package unnamed

import android.view.View

interface ArtViewCallback {

    fun onViewArtLoader()

    fun onViewArtDone()

    fun onViewArtError()

    fun setActionbarViewListener(
        backButtonListener: View.OnClickListener,
        tryAgainListener: View.OnClickListener,
    )

    fun setActionBottomViewListener(
        upscaleListener: View.OnClickListener,
        renderListener: View.OnClickListener,
    )
}
