package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.utils.Constants
import java.io.File

/**
 * Sends an image or a link to another app with ACTION_SEND. A file URI is handed over through the
 * app's FileProvider; Instagram, Facebook and Twitter get the intent directly, other targets pick
 * from the chooser.
 */
object ShareHelper {

    fun shareWithPackage(context: Context, uri: Uri, appSharePackage: AppSharePackage) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, contentUri(context, uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        when (appSharePackage) {
            AppSharePackage.INSTAGRAM, AppSharePackage.FACEBOOK, AppSharePackage.TWITTER -> {
                intent.setPackage(appSharePackage.id)
                start(context, intent)
            }

            else -> start(context, Intent.createChooser(intent, null))
        }
    }

    /**
     * Shares an image that was just saved, through the chooser.
     */
    fun saveImage(context: Context, uri: Uri) {
        shareWithPackage(context, uri, AppSharePackage.OTHER)
    }

    fun shareUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
        start(context, Intent.createChooser(intent, null))
    }

    private fun contentUri(context: Context, uri: Uri): Uri {
        if (uri.scheme != "file") return uri
        return try {
            FileProvider.getUriForFile(
                context,
                Constants.STRING_AUTHORITY_APPLICATION_PROVIDER,
                File(uri.path ?: return uri)
            )
        } catch (e: Exception) {
            uri
        }
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.logError("ShareHelper: $e")
        }
    }
}
