/*
 * Builds a Material bottom sheet with two download choices and a cancel button, and returns it
 * unshown so the caller decides when to show it. Each button calls dismiss() on the sheet first
 * and only then runs its callback.
 */
package com.solrilin.aiart.ui.art.detail

import android.app.Dialog
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solrilin.aiart.R

object DownloadOptionDialog {
    fun create(
        context: Context, onDownloadWithTemplate: () -> Unit,
        onDownloadOrigin: () -> Unit,
        onCancel: () -> Unit
    ): Dialog {
        val bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetDialog.setContentView(R.layout.layout_download_option_dialog)
        // If a button is missing from the layout, findViewById returns null and that choice gets
        // no listener, so it can never fire.
        bottomSheetDialog.findViewById<View?>(R.id.btnDownloadTemplate)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            onDownloadWithTemplate()
        }
        bottomSheetDialog.findViewById<View?>(R.id.btnDownloadOrigin)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            onDownloadOrigin()
        }
        bottomSheetDialog.findViewById<View?>(R.id.btnCancel)?.setOnClickListener {
            bottomSheetDialog.dismiss()
            onCancel()
        }
        return bottomSheetDialog
    }
}
