/*
 * Receives the share choice; the empty default body makes overriding it optional.
 */
package com.solrilin.aiart.ui.views

import android.net.Uri
import com.solrilin.aiart.models.AppSharePackage

interface ShareArtBottomSheetDialogListener {
  fun onShare(
    selection: Selection,
    appSharePackage: AppSharePackage,
    uriFrame: Uri,
    uriOrigin: Uri
  ) {
  }
}
