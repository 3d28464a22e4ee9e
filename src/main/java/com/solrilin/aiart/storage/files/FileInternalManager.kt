/*
 * Keeps images in app-private storage: named files in a private app directory, and JPEG snapshots
 * of bitmaps in a cache subfolder that are handed out as FileProvider content URIs. getFile
 * resolves names for writeFile and delete. writeOriginBitmap and writeTemplateBitmap each put a
 * millisecond timestamp before a fixed suffix and save through writeBitmapCache.
 */
package com.solrilin.aiart.storage.files

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FileInternalManager(private val context: Context) {
    companion object {
        private const val DIRECTORY_NAME = "aiart_photos"
        private const val CACHE_DIRECTORY_NAME = "images"

        private const val DEFAULT_PHOTO_CACHE_NAME = "shared_image.jpg"
        private const val DEFAULT_PHOTO_TEMPLATE_NAME = "template.jpg"
    }

    /**
     * getDir creates this private directory if it does not exist yet.
     */
    private var directory: File = context.getDir(DIRECTORY_NAME, Context.MODE_PRIVATE)
    /**
     * Only a path here; writeBitmapCache creates the folder when it first saves.
     */
    private var imagesCacheFolder: File = File(context.cacheDir, CACHE_DIRECTORY_NAME)

    /**
     * Builds the path only; the file need not exist.
     */
    fun getFile(fileName: String): File {
        return File(directory, fileName)
    }

    fun writeFile(fileName: String, inputStream: InputStream) {

        val file = getFile(fileName)
        // Opening the stream empties any existing file of the same name.
        val fileOutputStream = FileOutputStream(file)
        // copy the stream into the file; the input stream is left open for the caller
        fileOutputStream.use { output ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesRead = 0
            // bytesRead starts at 0 so the loop runs at least once; read returns -1 at end of
            // stream, continue skips the write, and the condition then ends the loop.
            while (bytesRead != -1) {
                bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) continue
                output.write(buffer, 0, bytesRead)
            }
        }
    }

    fun delete(fileName: String) {
        val file = getFile(fileName)
        file.delete()
    }

    fun writeOriginBitmap(bitmap: Bitmap?): Uri? {
        // A call at 1700000000000 ms gives "1700000000000_shared_image.jpg".
        return writeBitmapCache(bitmap, "${System.currentTimeMillis()}_${DEFAULT_PHOTO_CACHE_NAME}")
    }

    fun writeTemplateBitmap(bitmap: Bitmap?): Uri? {
        return writeBitmapCache(
            bitmap,
            "${System.currentTimeMillis()}_${DEFAULT_PHOTO_TEMPLATE_NAME}"
        )
    }


    // Put the image within the cache folder shared through the FileProvider
    private fun writeBitmapCache(bitmap: Bitmap?, fileName: String): Uri? {
        // A null bitmap gives a null URI without touching storage.
        if (bitmap == null) return null

        return try {
            imagesCacheFolder.mkdirs()
            val file = File(imagesCacheFolder, fileName)
            // use closes the stream even if compress throws; quality 100 is the highest JPEG
            // setting.
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream) // saving the Bitmap
            }


            // The authority string must equal the one the FileProvider is registered under for the
            // URI to resolve.
            return FileProvider.getUriForFile(context, "com.solrilin.aiart.provider", file)
        } catch (e: IOException) {
            // A write failure gives null, the same as a null bitmap.
            null
        }
    }
}
