/*
 * Plays the first onboarding video once, without looping. When playback completes or fails, it
 * notifies the hosting activity, which then reveals its overlay. Completion is listened for both
 * on the MediaPlayer and on the VideoView, so onVideoFinish may arrive more than once. The
 * activity's response only sets views visible, so a repeat just shows the same state again.
 */
package com.solrilin.aiart.ui.onboarding

import android.os.Bundle
import android.widget.VideoView
import co.solvaza.library.extension.showToast
import com.solrilin.aiart.databinding.FragmentOnboardingFirstBinding
import unnamed.Logger

class OnboardingFirstFragment :
    ScreenSlideVideoPageFragment<FragmentOnboardingFirstBinding>(FragmentOnboardingFirstBinding::class.java) {

    /**
     * This is null once the binding is gone.
     */
    override val videoView: VideoView?
        get() = viewbinding?.videoView

    /**
     * The event string only labels the log line, and nothing happens when the activity does not
     * implement OnboardingBehavior.
     */
    private fun onCompletion(event: String = "") {
        Logger.e("onCompletion: $event")

        (activity as? OnboardingBehavior)?.onVideoFinish(true)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.apply {
            with(videoView) {
                setVideoURI(getVideoUri(context))
                requestFocus()
            }
            // Playback starts only after preparation, and looping is turned off so that a
            // completion event can fire.
            videoView.setOnPreparedListener { mp ->
                mp.isLooping = false
                mp.setOnCompletionListener {
                    onCompletion("media.setOnCompletionListener")
                }
                videoView.start()
            }
            videoView.setOnCompletionListener {
                onCompletion("videoView.setOnCompletionListener")
            }
            // Returning true marks the error as handled, so the player's default handling does not
            // also invoke the completion listener.
            videoView.setOnErrorListener { _, what, extra ->
                context?.let {
                    it.showToast("Video Player with error $what")
                }
                onCompletion("setOnErrorListener")
                true
            }
        }
    }
}
