/*
 * Callbacks for a photo-picking flow: a picked uri, which may be null, with its source; a hook
 * that configures a UCrop instance before use; and failure reporting as text.
 */
package com.solrilin.aiart.ui.art.creator

import android.net.Uri
import com.yalantis.ucrop.UCrop

interface ImagePickerFlow {
    fun onPickPhoto(uri: Uri?, pickPhotoFrom: PickPhotoFrom)

    fun configUCrop(uCrop: UCrop): UCrop

    fun onFailed(text: String)
}
