/*
 * Context extension functions that open URLs, copy text to the clipboard or run a block, catching
 * any Exception so failures are logged, recorded or dropped instead of thrown.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.solvaza.library.extension.logException
import co.solvaza.library.extension.openUrlChooser
import co.solvaza.library.extension.showToast
import com.solrilin.aiart.R

// Context helpers that guard their work against exceptions
fun Context.copyToClipboard(text: CharSequence, message: String) {
    try {
        (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return)
            .setPrimaryClip(ClipData.newPlainText("label", text))

        // Reached only after the clip is set; if no ClipboardManager is available, the function
        // returns without a toast.
        showToast(message)
    } catch (exception: Exception) {
        // Clipboard failures are ignored
    }
}

fun Context.openUrlSafely(url: String) {
    try {
        openUrlChooser(url, "")
    } catch (ex: Exception) {
        Logger.logError("openUrl $url with error: $ex")
    }
}

fun Context.runSafely(block: Context.() -> Unit) {
    try {
        block(this)
    } catch (exception: Exception) {
        Logger.recordException(exception)
    }
}

fun Context.runSafelyOrElse(block: Context.() -> Unit, fallback: () -> Unit) {
    try {
        block(this)
    } catch (exception: Exception) {
        Logger.recordException(exception)
        // Runs only after the exception is recorded; an exception thrown by the fallback itself is
        // not caught.
        fallback()
    }
}

fun Context.openOtherProductPage() {
    openUrlInNewTask(getString(R.string.other_product_url))
}

fun Context.openUrlInNewTask(url: String) {
    try {
        // NEW_TASK lets this start from a non-Activity context, such as an application context.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (exception: Exception) {
        logException(exception)
    }
}

// Intentionally does nothing
fun Context.ignoreMessage(message: String) {
}
