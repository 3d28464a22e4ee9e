/*
 * Handles the share sheet's choice of image and target. For both the framed and the original
 * image, the DOWNLOAD target saves through the fragment instead of sharing. Any other target
 * shares the matching uri: the framed one goes straight to AppShare, the original through the
 * fragment's shareOrigin. Selections other than FRAME and ORIGIN do nothing, and unlike
 * DetailSaveListener no tracking event is sent.
 */
package com.solrilin.aiart.ui.art.detail

import android.content.Context
import android.net.Uri
import com.solrilin.aiart.models.AppSharePackage
import com.solrilin.aiart.ui.views.Selection
import com.solrilin.aiart.ui.views.ShareArtBottomSheetDialogListener
import com.solrilin.aiart.utils.AppShare

class DetailShareListener(
    private val fragment: DetailArtFragment,
    private val context: Context
) :
    ShareArtBottomSheetDialogListener {
    override fun onShare(
        selection: Selection,
        appSharePackage: AppSharePackage,
        uriFrame: Uri,
        uriOrigin: Uri
    ) {
        // The interface's default onShare runs first, whatever the selection.
        super.onShare(selection, appSharePackage, uriFrame, uriOrigin)
        when (selection) {
            Selection.FRAME -> {
                when (appSharePackage) {
                    AppSharePackage.DOWNLOAD -> {
                        fragment.downloadTemplate(uriFrame)
                    }

                    else -> {
                        // Uses the context given to this listener, not one taken from the
                        // fragment.
                        AppShare.sharePhotoUri(
                            context = context,
                            uri = uriFrame,
                            sharePackage = appSharePackage
                        )
                    }
                }
            }

            Selection.ORIGIN -> {
                when (appSharePackage) {
                    AppSharePackage.DOWNLOAD -> {
                        fragment.downloadOrigin(uriOrigin)
                    }

                    else -> {
                        // The original is routed through the fragment rather than AppShare, so any
                        // extra handling it needs stays in DetailArtFragment.
                        fragment.shareOrigin(
                            context,
                            uriOrigin,
                            appSharePackage
                        )
                    }
                }
            }

            else -> Unit
        }
    }
}
