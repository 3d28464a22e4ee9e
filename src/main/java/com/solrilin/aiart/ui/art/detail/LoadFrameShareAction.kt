/*
 * Callback that takes a loaded frame bitmap and passes it, with the origin uri fixed at
 * construction, to the view model's loadFrameShare.
 */
package com.solrilin.aiart.ui.art.detail

import android.graphics.Bitmap
import android.net.Uri

class LoadFrameShareAction(
    private val fragment: DetailArtFragment,
    private val uri: Uri
) : Function1<Bitmap, Unit> {
    override fun invoke(frame: Bitmap) {
        fragment.detailArtViewModel.loadFrameShare(
            frame = frame,
            uriOrigin = uri
        )
    }
}
