/*
 * Shows one image full-screen in a zoomable view. Callers open it through start, which packs the
 * image Uri as an extra. onCreate sets the blurred background. setupView shows and tints the back
 * button, reads the Uri back and has GlideHelper decode it into a bitmap that is handed to
 * imgPhotoZoom. Without a Uri the zoom view is hidden and nothing is loaded.
 */
package com.solrilin.aiart.ui.art.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.davemorrissey.labs.subscaleview.ImageSource
import androidx.appcompat.widget.AppCompatImageView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityArtDetailBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ext.OnLoaderPhoto
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import unnamed.runSafely
import com.solrilin.aiart.ui.main.CoreBaseActivity

class ArtDetailActivity : CoreBaseActivity<ActivityArtDetailBinding>(
    ActivityArtDetailBinding::class.java
) {

    companion object {
        private const val URI_ART = "URI_ART"

        /**
         * Stores the Uri under URI_ART, the key setupView reads it back from.
         */
        fun start(context: Context, uri: Uri) {
            val intent = Intent(context, ArtDetailActivity::class.java)
            intent.putExtra(URI_ART, uri)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackgroundDrawableResource(R.drawable.bg_photo_blur_activity_art_detail, false)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.apply {
            findViewById<AppCompatImageView>(R.id.imgBack).visibility = View.VISIBLE
            // SRC_IN tints the icon's opaque pixels white so it stands out on the blurred
            // background.
            findViewById<AppCompatImageView>(R.id.imgBack).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatImageView>(R.id.imgBack).setOnClickListener {
                finish()
            }

            // Null when the activity was launched without the extra.
            val uri = intent?.getParcelableExtra<Uri>(URI_ART)
            if (uri != null) {
                GlideHelper.loadBitmap(this@ArtDetailActivity, uri, object : OnLoaderPhoto {
                    override fun onTargetBitmap(bitmap: Bitmap) {
                        this@ArtDetailActivity.runSafely {
                            imgPhotoZoom.setImage(ImageSource.bitmap(bitmap))
                        }
                    }
                })
            } else {
                // INVISIBLE keeps the view's layout space while drawing nothing.
                imgPhotoZoom.visibility = View.INVISIBLE
            }
        }
    }
}
