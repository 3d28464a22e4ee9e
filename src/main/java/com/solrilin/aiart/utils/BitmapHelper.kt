/*
 * Renders a view into a bitmap and deletes files by URI path, logging failures instead of
 * throwing.
 */
package com.solrilin.aiart.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.view.drawToBitmap
import java.io.File
import timber.log.Timber

object BitmapHelper {
    /**
     * Returns null when rendering throws, for example on a view not yet laid out.
     */
    fun drawToBitmap(view: View): Bitmap? = try {
        view.drawToBitmap()
    } catch (exception: Exception) {
        Timber.e("BitmapHelper.drawToBitmap $exception")
        null
    }

    fun deleteFile(uri: Uri?): Boolean {
        if (uri == null) return false
        val path = uri.path ?: ""
        if (path.isEmpty()) return false

        // Stays false when the file doesn't exist, deletion fails or an exception occurs.
        var isDone = false
        try {
            val file = File(path)
            if (file.exists()) {
                isDone = file.delete()
            }
        } catch (ex: Exception) {
            Timber.v("deleteFile $ex")
        }
        return isDone
    }
}
