/*
 * Receives the save choice; the empty default makes implementing it optional.
 */
package com.solrilin.aiart.ui.views

import android.net.Uri

interface SaveArtBottomSheetDialogListener {
  fun onSave(selection: Selection, uriFrame: Uri, uriOrigin: Uri) {}
}
