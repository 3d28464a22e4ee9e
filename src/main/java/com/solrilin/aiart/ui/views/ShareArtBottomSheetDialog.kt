/*
 * Builds a bottom-sheet dialog that previews two images, switches between them as the save dialog
 * does, and offers one button per share target. Each target's button is shown only when
 * AppSharePackageHelper.installed returns true for it. Tapping a button dismisses the dialog and
 * reports the current Selection, the target and both URIs. The selection is a local variable
 * captured by the switch and button closures.
 */
package com.solrilin.aiart.ui.views

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.models.AppSharePackageHelper
import timber.log.Timber

object ShareArtBottomSheetDialog {
  fun create(
    context: Context,
    uriFrame: Uri,
    uriOrigin: Uri,
    listener: ShareArtBottomSheetDialogListener?
  ): Dialog {
    // Reported as FRAME until the switch fires a change.
    var currentSelection = Selection.FRAME
    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
    dialog.apply {
      setContentView(R.layout.layout_share_art_dialog)
      val imgFrame = findViewById<AppCompatImageView>(R.id.imgFrame)
      imgFrame?.let {
        GlideHelper.withUri(it, uriFrame, false, false, null, null, false)
      }
      val imgOrigin = findViewById<AppCompatImageView>(R.id.imgOrigin)
      imgOrigin?.let {
        GlideHelper.withUri(it, uriOrigin, false, false, null, null, false)
      }
      val aas = findViewById<ArtActionSwitch>(R.id.switchAction)
      aas?.setListener(object : OnArtActionSwitchListener {
        override fun onChangedSelection(selection: Selection) {
          currentSelection = selection
          imgFrame?.isVisible = currentSelection == Selection.FRAME
          imgOrigin?.isVisible = currentSelection == Selection.ORIGIN
        }
      })

      //Actions
      val actions = mapOf(
          AppSharePackage.INSTAGRAM to R.id.btnShareInstagram,
          AppSharePackage.FACEBOOK to R.id.btnShareFacebook,
          AppSharePackage.TWITTER to R.id.btnShareTwitter,
          AppSharePackage.DOWNLOAD to R.id.btnShareDownload,
          AppSharePackage.OTHER to R.id.btnShareOther
      )
      // Fetched once and reused for every target's check.
      val packageManager: PackageManager = context.packageManager
      // mapOf keeps insertion order, so buttons are set up from Instagram through Other; a target
      // whose view is missing is skipped without error.
      actions.forEach { entry: Map.Entry<AppSharePackage, Int> ->
        val view = findViewById<View>(entry.value)
        view?.let {
          val installed =
            AppSharePackageHelper.installed(entry.key, packageManager)
          Timber.v("ShareArtBottomSheetDialog ${entry.key} $installed")
          // Hidden buttons take no taps, so targets that fail the check cannot be chosen.
          it.isVisible = installed
          it.setOnClickListener {
            dismiss()
            // entry.key is captured per button, so each button reports its own target.
            listener?.onShare(currentSelection, entry.key, uriFrame, uriOrigin)
          }
        }
      }
    }
    return dialog
  }
}
