// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity, not served). It shows no UI:
// it reads the picked image, cuts the largest centred part with the requested aspect, scales it down
// to the requested maximum size, writes it to the destination and returns RESULT_OK with the output
// URI; when the image can't be read or written it returns RESULT_CANCELED.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import java.io.FileOutputStream

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = try {
            crop(intent)
        } catch (e: Exception) {
            null
        }
        if (output != null) {
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun crop(intent: Intent): Uri? {
        val source: Uri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI) ?: return null
        val destination: Uri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI) ?: return null
        val bitmap = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            ?: return null
        // Largest centred rectangle with the asked aspect (none asked: the whole image)
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var cropWidth = bitmap.width
        var cropHeight = bitmap.height
        if (ratioX > 0f && ratioY > 0f) {
            if (cropWidth * ratioY > cropHeight * ratioX) {
                cropWidth = Math.round(cropHeight * ratioX / ratioY).coerceAtLeast(1)
            } else {
                cropHeight = Math.round(cropWidth * ratioY / ratioX).coerceAtLeast(1)
            }
        }
        val left = (bitmap.width - cropWidth) / 2
        val top = (bitmap.height - cropHeight) / 2
        // Scaled down (never up) to fit the maximum size
        val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        var scale = 1f
        if (maxWidth > 0 && cropWidth > maxWidth) scale = minOf(scale, maxWidth.toFloat() / cropWidth)
        if (maxHeight > 0 && cropHeight > maxHeight) scale = minOf(scale, maxHeight.toFloat() / cropHeight)
        val outWidth = Math.round(cropWidth * scale).coerceAtLeast(1)
        val outHeight = Math.round(cropHeight * scale).coerceAtLeast(1)
        val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(
            bitmap,
            Rect(left, top, left + cropWidth, top + cropHeight),
            Rect(0, 0, outWidth, outHeight),
            Paint(Paint.FILTER_BITMAP_FLAG)
        )
        val format = if (destination.toString().endsWith(".png", ignoreCase = true)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        // A file destination (the usual one) is written directly, anything else through the resolver
        val output = if (destination.scheme == "file") {
            FileOutputStream(destination.path ?: return null)
        } else {
            contentResolver.openOutputStream(destination)
        }
        val written = output?.use { result.compress(format, 90, it) } ?: false
        return if (written) destination else null
    }
}
