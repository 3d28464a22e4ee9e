/*
 * Builds a bottom-sheet dialog that previews two images and lets a switch choose between them.
 * When Save is tapped, it reports the chosen Selection with both URIs. The selection lives in a
 * local variable shared by the switch and Save closures, so each created dialog keeps its own
 * state. The caller must still show the returned dialog.
 */
package com.solrilin.aiart.ui.views

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solrilin.aiart.R
import com.solrilin.aiart.ext.GlideHelper

object SaveArtBottomSheetDialog {
  fun create(
    context: Context,
    uriFrame: Uri,
    uriOrigin: Uri,
    listener: SaveArtBottomSheetDialogListener?
  ): Dialog {
    // Starts at FRAME, so tapping Save before touching the switch reports FRAME.
    var currentSelection = Selection.FRAME
    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
    dialog.apply {
      setContentView(R.layout.layout_save_art_dialog)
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
      findViewById<View>(R.id.btnSave)?.setOnClickListener {
        // Dismisses first, then notifies; both URIs are sent whatever the selection.
        dismiss()
        listener?.onSave(currentSelection, uriFrame, uriOrigin)
      }
    }
    return dialog
  }
}
