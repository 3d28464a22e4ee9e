/*
 * Builds a bottom-sheet dialog for sharing an artwork as either its framed or its original image.
 * Both URIs are loaded into previews, a switch sets which one is selected and shown, and each
 * share-target button is visible only when that target is reported installed. A tap dismisses the
 * dialog and reports the current selection, the target and both URIs to the listener.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.models.AppSharePackageHelper
import com.solrilin.aiart.ui.views.ArtActionSwitch
import com.solrilin.aiart.ui.views.Selection
import kotlin.jvm.internal.Ref

object ShareArtBottomSheetDialog {

    fun createShareDialog(
        context: Context,
        uriFrame: Uri,
        uriOrigin: Uri,
        listener: ShareActionListener?
    ): Dialog {
        // Wrap selection in a mutable object so the listener can modify and read current state
        val currentSelection = Ref.ObjectRef<Selection>().apply { element = Selection.FRAME }
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        dialog.setContentView(R.layout.layout_share_art_dialog)

        // Load images via Glide
        val imgFrame = dialog.findViewById<AppCompatImageView>(R.id.imgFrame)
        // A view missing from the layout is skipped, since findViewById returns null for it.
        imgFrame?.let { GlideHelper.instance.loadImage(it, uriFrame, false, false, null, null, false) }
        val imgOrigin = dialog.findViewById<AppCompatImageView>(R.id.imgOrigin)
        imgOrigin?.let { GlideHelper.instance.loadImage(it, uriOrigin, false, false, null, null, false) }

        // Switch action: toggle between frame/origin
        dialog.findViewById<ArtActionSwitch?>(R.id.switchAction)?.let { sw ->
            sw.listener = object : ArtActionSwitchListener {
                override fun onSelectionChanged(selection: Selection) {
                    currentSelection.element = selection
                    // For example, ORIGIN hides imgFrame and shows imgOrigin.
                    imgFrame?.isVisible = selection == Selection.FRAME
                    imgOrigin?.isVisible = currentSelection.element == Selection.ORIGIN
                }
            }
        }

        fun onShareOptionClick(option: AppSharePackage) {
            // Dismisses first, then notifies; the listener gets the selection current at tap time,
            // FRAME if the switch was never changed.
            dialog.dismiss()
            listener?.onShare(currentSelection.element, option, uriFrame, uriOrigin)
        }

        val viewMap = mapOf<AppSharePackage, Int>(
            AppSharePackage.INSTAGRAM to R.id.btnShareInstagram,
            AppSharePackage.FACEBOOK to R.id.btnShareFacebook,
            AppSharePackage.TWITTER to R.id.btnShareTwitter,
            AppSharePackage.DOWNLOAD to R.id.btnShareDownload,
            AppSharePackage.OTHER to R.id.btnShareOther
        )

        val pm = context.packageManager
        // Buttons missing from the layout are skipped; the others are hidden when their target is
        // reported not installed, but still keep a click listener.
        for (entry in viewMap) {
            val btn = dialog.findViewById<View?>(entry.value)
            btn?.let {
                val visible = AppSharePackageHelper.installed(entry.key, pm)
                Log.e("ShareArtBottomSheetDialog ${entry.key} $visible")
                it.isVisible = visible
                it.setOnClickListener {
                    onShareOptionClick(entry.key)
                }
            }
        }


        // The dialog is returned without being shown; the caller must show it.
        return dialog
    }
}
