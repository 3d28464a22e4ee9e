/*
 * Handles the save sheet's choice by recording a save event and then asking the fragment to
 * download either the framed image or the original.
 */
package com.solrilin.aiart.ui.art.detail

import android.net.Uri
import com.solrilin.aiart.events.DetailArtTracking
import com.solrilin.aiart.ui.views.SaveArtBottomSheetDialogListener
import com.solrilin.aiart.ui.views.Selection

class DetailSaveListener(private val fragment: DetailArtFragment) :
    SaveArtBottomSheetDialogListener {
    override fun onSave(selection: Selection, uriFrame: Uri, uriOrigin: Uri) {
        // The interface's default onSave runs first, before tracking and any download.
        super.onSave(selection, uriFrame, uriOrigin)
        DetailArtTracking.onSave()
        // Tracking has already happened, so other Selection values still count as a save but
        // download nothing.
        when (selection) {
            Selection.FRAME -> {
                fragment.downloadTemplate(uriFrame)
            }

            Selection.ORIGIN -> {
                fragment.downloadOrigin(uriOrigin)
            }

            else -> Unit
        }
    }
}
