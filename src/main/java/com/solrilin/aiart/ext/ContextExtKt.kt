/*
 * Context helpers that open links or start other activities, catching any exception and logging it
 * so it never reaches the caller.
 */
package com.solrilin.aiart.ext

import android.content.Context
import android.content.Intent
import android.net.Uri

import co.solvaza.library.extension.logException
import co.solvaza.library.extension.openUrlChooser

import com.solrilin.aiart.R

import timber.log.Timber

@Suppress("NOTHING_TO_INLINE")
inline fun Context.safeBlock(block: Context.() -> Unit) {
    try {
        block.invoke(this)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Context.openUrl(url: String) {
    try {
        this.openUrlChooser(url, "")
    } catch (e: Exception) {
        Timber.e("openUrl $url with error: $e")
    }
}

fun Context.viewOtherApp() {
    // The target comes from the other_product_url string resource.
    val url = getString(R.string.other_product_url)
    viewOtherApp(url)
}

fun Context.viewOtherApp(url: String) {
    try {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context, such as the
        // application context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
    } catch (e: Exception) {
        logException(e)
    }
}
