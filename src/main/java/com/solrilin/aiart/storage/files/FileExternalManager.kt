/*
 * Saves a copy of an image from a content URI as a JPEG in the shared Pictures collection, and
 * handles scratch files in the app's external cache. copyFile names the target by the current time
 * and asks makeOutputStream for a stream, which picks a MediaStore insert on Android Q and later
 * or a plain file in the public Pictures directory before that. createFile and clearFiles work on
 * the external cache on their own, apart from the copy path.
 */
package com.solrilin.aiart.storage.files

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class FileExternalManager constructor(private val context: Context) {
    /**
     * On Q and later the image is registered through MediaStore with name, JPEG type and Pictures
     * path, and a stream is opened on the new row; older versions write straight to a File. Null
     * comes back when the insert yields no URI.
     */
    private fun makeOutputStream(fileName: String): OutputStream? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            val uri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return null
            context.contentResolver.openOutputStream(uri)
        } else {
            val dir: File =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // mkdirs also creates missing parents, so the FileOutputStream below can open the
            // file.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, fileName)
            FileOutputStream(file)
        }
    }

    fun copyFile(uri: Uri) {
        // A call at 1700000000000 ms gives "1700000000000.jpg", so copies made in different
        // milliseconds get distinct names.
        val fileName = "${System.currentTimeMillis()}.jpg"
        // use closes both streams; if either cannot be opened, nothing is copied.
        context.contentResolver.openInputStream(uri)?.use { input ->
            val output = makeOutputStream(fileName)
            output?.use {
                input.copyTo(it, DEFAULT_BUFFER_SIZE)
            }
        }
    }

    /**
     * A file in the app's external cache, e.g. an input image cropped for a request.
     */
    fun createFile(fileName: String): File = File(context.externalCacheDir, fileName)

    fun clearFiles() {
        // Deletes only direct children; an unavailable cache directory or an empty one leaves
        // nothing to do.
        context.externalCacheDir?.listFiles()?.forEach { it.delete() }
    }
}
