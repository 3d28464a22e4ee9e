/*
 * Context helpers that wrap failure-prone platform calls in try/catch, so exceptions are logged or
 * dropped instead of reaching the caller. They cover a generic block runner, opening a URL through
 * the library chooser, launching a view intent for another app's page, and copying text to the
 * clipboard with a toast.
 */
package com.solrilin.aiart.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.solvaza.library.extension.logException
import co.solvaza.library.extension.openUrlChooser
import co.solvaza.library.extension.showToast
import com.solrilin.aiart.R
import timber.log.Timber

fun Context.safeBlock(block: (Context.() -> Unit)) {
    return try {
        block(this)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Context.openUrl(url: String) {
    try {
        openUrlChooser(url, "")
    } catch (e: Exception) {
        Timber.e("openUrl $url with error: $e")
    }
}

fun Context.viewOtherApp() {
    // The target URL comes from the other_product_url string resource.
    viewOtherApp(getString(R.string.other_product_url))
}

fun Context.viewOtherApp(url: String) {
    try {
        val viewAppIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(viewAppIntent)
    } catch (e: Exception) {
        logException(e)
    }
}

fun Context.copyToClipboard(text: CharSequence, message: String) {
    try {
        // If the clipboard service is unavailable, this returns silently and no toast is shown.
        val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip: ClipData = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)

        showToast(message)
    } catch (e: Exception) {
    }
}
