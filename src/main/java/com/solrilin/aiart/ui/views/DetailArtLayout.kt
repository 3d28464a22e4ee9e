/*
 * A preview panel for one AiArtPhoto, with buttons to regenerate, finish, report and share it.
 * showPreview stores the art and loads the uri twice through GlideHelper: once into the preview
 * view with rounded corners, and once as a bitmap for the caller's callback. Button clicks forward
 * to DetailArtLayoutBehavior using the stored art. Regenerate and share do nothing until an art
 * has been stored, while report passes the art even when it is null. Whether each share button
 * shows is decided once at construction, from AppSharePackageHelper.installed.
 */
package com.solrilin.aiart.ui.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ext.OnLoaderPhoto
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.models.AppSharePackageHelper
import unnamed.AiArtPhoto
import unnamed.DetailArtLayoutBehavior
import unnamed.Logger

class DetailArtLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var behavior: DetailArtLayoutBehavior? = null

    private var previewImage: ImageView? = null
    /**
     * Null until showPreview runs; the click handlers read it at click time, so they always act on
     * the latest art.
     */
    private var currentArt: AiArtPhoto? = null

    init {
        inflate(context, R.layout.layout_detail_art_preview, this)
        // Preview and empty area consume clicks without acting on them
        previewImage = findViewById<ImageView>(R.id.imgPreview).also {
            it?.setOnClickListener {
            }
        }
        findViewById<View>(R.id.viewEmpty)?.setOnClickListener {
        }
        findViewById<View>(R.id.btnReGenerate)?.setOnClickListener {
            // The local copy gives the callback a non-null art and exits quietly when nothing is
            // shown yet.
            val currentArt = currentArt ?: return@setOnClickListener
            behavior?.onRegenRequested(currentArt)
        }
        findViewById<View>(R.id.btnDone)?.setOnClickListener {
            behavior?.onDismissDetail()
        }
        findViewById<AppCompatImageView>(R.id.btnReportImage)?.setOnClickListener {
            // Unlike the other buttons, this passes currentArt even when it is null, so the
            // behavior must handle null.
            behavior?.onReportRequested(currentArt)
        }

        // This check runs only during construction; installing or removing an app later does not
        // change which buttons show.
        mapOf(
            AppSharePackage.INSTAGRAM to (R.id.btnShareInstagram),
            AppSharePackage.FACEBOOK to (R.id.btnShareFacebook),
            AppSharePackage.TWITTER to (R.id.btnShareTwitter),
            AppSharePackage.DOWNLOAD to (R.id.btnShareDownload),
            AppSharePackage.OTHER to (R.id.btnShareOther),
        ).forEach { entry ->
            findViewById<View>(entry.value)?.also { view ->
                val installed = AppSharePackageHelper.installed(entry.key, context.packageManager)
                Logger.e("DetailArtLayout ${entry.key} $installed")
                // With isVisible set to false the button becomes GONE, so it takes no space.
                view.isVisible = installed
                view.setOnClickListener {
                    val art = currentArt ?: return@setOnClickListener
                    behavior?.onShareRequested(entry.key, art)
                }
            }
        }
    }

    fun showPreview(
        art: AiArtPhoto,
        uri: Uri,
        callback: OnLoaderPhoto?
    ) {
        // Stored before any loading starts, so buttons pressed while the images load act on the
        // new art.
        currentArt = art
        // The corner radius is space12, converted to whole pixels.
        previewImage?.also { view ->
            GlideHelper.loadImage(
                view, uri, true, radius = view
                    .resources
                    .getDimensionPixelOffset(R.dimen.space12)
            )
            GlideHelper.loadBitmap(view.context, uri, callback)
        }
    }

    fun setDetailArtLayoutBehavior(behavior: DetailArtLayoutBehavior) {
        this.behavior = behavior
    }
}
