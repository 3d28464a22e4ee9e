/*
 * Prepares image cropping and checks storage access. makeUCrop pairs a source image with a new PNG
 * file in the app cache as the crop output, and returns null if that destination cannot be built.
 * permissions and checkStoragePermission choose the same permission set by SDK level, so a caller
 * can check first and then request exactly what was checked.
 */
package com.solrilin.aiart.ui.styles

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.content.ContextCompat

import com.yalantis.ucrop.UCrop

import java.io.File

import timber.log.Timber

object UCropHelper {
    private fun makeDestinationUri(context: Context): Uri? {
        return try {
            // The name comes from the clock in milliseconds, so two calls in the same millisecond
            // share one file.
            val fileName = "${System.currentTimeMillis()}.png"
            val destinationFile = File(context.cacheDir, fileName)
            Uri.fromFile(destinationFile)
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    fun makeUCrop(context: Context, sourceUri: Uri): UCrop? {
        val destination = makeDestinationUri(context) ?: return null
        return UCrop.of(sourceUri, destination)
    }

    fun checkPermissions(context: Context, vararg permissions: String): Boolean {
        // Stops at the first permission that is not granted; with no permissions passed it returns
        // true.
        permissions.forEach { permission ->
            if (!checkPermission(context, permission))
                return false
        }
        return true
    }

    private fun checkPermission(context: Context, code: String) =
        ContextCompat.checkSelfPermission(
            context,
            code
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The permissions that checkStoragePermission checks, to request them.
     */
    fun permissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 on, only the image read permission is used, with no write
            // permission.
            arrayOf(readImages)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /** From Android 13 on, READ_EXTERNAL_STORAGE is never granted to an app targeting 33+. */
    private val readImages
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    fun checkStoragePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkPermissions(
                context,
                readImages
            )
        } else {
            checkPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }
}
