package com.solrilin.aiart.ui.onboarding

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import com.solrilin.aiart.R
import com.solrilin.aiart.ui.base.LoaderBaseFragment

abstract class ScreenSlideVideoPageFragment<VB : ViewBinding>(clazz: Class<VB>) :
    LoaderBaseFragment<VB>(clazz) {
    /**
     * Playback position in milliseconds, saved at pause. It starts at 0, so a resume before any
     * pause seeks to the beginning.
     */
    var videoViewStopPosition: Int = 0

    /**
     * Subclasses must supply both the setup and the player, because pause and resume act on
     * videoView.
     */
    abstract override fun setupView(savedInstanceState: Bundle?)
    abstract val videoView: VideoView?

    override fun isAddQuotaEvent(): Boolean {
        return false
    }

    private fun getVideoFilePath(packageName: String, id: Int): String {
        return "android.resource://$packageName/raw/$id"
    }

    fun getVideoUri(context: Context): Uri {
        return Uri.parse(getVideoFilePath(context.packageName, R.raw.onboarding_1_video))
    }

    /*
     * stop video when user switch to another app
     */
    override fun onPause() {
        super.onPause()

        // Saves the position before the app leaves the foreground, so onResume can continue from
        // the same point.
        pauseVideo(videoView)
    }

    override fun onResume() {
        super.onResume()

        resumeVideo(videoView)
    }

    private fun pauseVideo(videoView: VideoView?) {
        safeBlock {
            // Hidden players are skipped, so their saved position is not overwritten.
            if (videoView?.visibility == View.VISIBLE) {
                videoViewStopPosition = videoView.currentPosition
                videoView.pause()
            }
        }
    }

    private fun resumeVideo(videoView: VideoView?) {
        safeBlock {
            // Only a visible player is restarted, so a hidden video does not start playing when
            // the app returns.
            if (videoView?.visibility == View.VISIBLE) {
                videoView.seekTo(videoViewStopPosition)
                videoView.start()
            }
        }
    }

    fun playVideo(videoView: VideoView?, uri: Uri, loop: Boolean? = false) {
        videoView?.setVideoURI(uri)
        // A null or false loop means the video plays once.
        if (loop == true) {
            videoView?.setOnPreparedListener {
                it.isLooping = true
            }
            // On completion the player is started again, besides the isLooping set when the player
            // is prepared.
            videoView?.setOnCompletionListener { mp ->
                safeBlock {
                    mp.start()
                }
            }
        }
        videoView?.requestFocus()
        videoView?.start()
    }
}
