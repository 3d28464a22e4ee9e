/*
 * Runs a pick-then-crop flow for a photo on behalf of an ImagePickerFlow. fetchPhoto stores the
 * flow and must run first; it checks storage permission, then opens the gallery, then UCrop, and
 * hands the cropped URI to onPickPhoto. Each failed step calls onFailed with a message and ends
 * the flow. The three launchers are registered as property initializers, so they exist before the
 * fragment starts.
 */
package com.solrilin.aiart.ui.art.creator

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.solrilin.aiart.ui.base.CreationLimitFragment
import com.yalantis.ucrop.UCrop
import com.solrilin.aiart.ui.styles.UCropHelper

abstract class ImagePickerFragment<VB : ViewBinding>(clazz: Class<VB>) :
    CreationLimitFragment<VB>(clazz) {
    private var imagePickerFlow: ImagePickerFlow? = null
    private val requestMultiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val allPermissionsGranted = permissions.values.all { it }
            if (allPermissionsGranted) {
                onGranted()
            } else {
                imagePickerFlow?.onFailed("requestMultiplePermissionLauncher is not granted")
            }
        }

    private val resultGalleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.also {
                cropThumbnailPhoto(it)
            } ?: run {
                imagePickerFlow?.onFailed("resultGalleryLauncher has null uri")
            }
        }
    private val resultCropThumbnailPhoto =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A missing intent or missing UCrop output gives a null URI.
                val uri = it.data?.let { it1 -> UCrop.getOutput(it1) }
                if (uri == null) {
                    imagePickerFlow?.onFailed("uri from UCrop.getOutput is null")
                }
                // A null output is both reported as a failure and passed on to onPickPhoto as
                // null.
                setUriThumbnailPhoto(uri)
            } else {
                imagePickerFlow?.onFailed("resultCropThumbnailPhoto is not finish with URI")
                // A cancelled crop also passes null on, so the flow always gets a result for the
                // crop step.
                setUriThumbnailPhoto(null)
            }
        }

    private fun cropThumbnailPhoto(uri: Uri) {
        context ?: run {
            imagePickerFlow?.onFailed("cropThumbnailPhoto context is null")
            return
        }

        context?.also {
            val uCrop = UCropHelper.makeUCrop(it, uri)
            // The flow may adjust the UCrop before its intent is built; a null UCrop or a null
            // flow leaves the intent null.
            val intent = uCrop?.let { crop -> imagePickerFlow?.configUCrop(crop) }?.getIntent(it)
            intent?.also {
                resultCropThumbnailPhoto.launch(intent)
            } ?: imagePickerFlow?.onFailed("UCrop intent is null")
        }


    }

    fun fetchPhoto(flow: ImagePickerFlow) {
        // The flow is stored before any check so the check's own failure can still be reported.
        this.imagePickerFlow = flow
        context ?: run {
            this.imagePickerFlow?.onFailed("fetchPhoto context is null")
            return
        }
        context?.also {
            // With permission already held, the permission prompt is skipped and the gallery opens
            // at once.
            if (UCropHelper.checkStoragePermission(it)) {
                onGranted()
            } else {
                requestMultiplePermissionLauncher.launch(UCropHelper.permissions())
            }
        }

    }

    abstract override fun setupView(savedInstanceState: Bundle?)

    private fun onGranted() {
        // launch can throw, for example when no app can handle GetContent, so the error is
        // reported instead of crashing.
        try {
            resultGalleryLauncher.launch("image/*")
        } catch (e: Exception) {
            imagePickerFlow?.onFailed("resultGalleryLauncher launch failed")
        }
    }

    private fun setUriThumbnailPhoto(uri: Uri?) {
        // Every result from this picker is tagged SOURCE.
        imagePickerFlow?.onPickPhoto(uri, PickPhotoFrom.SOURCE)
    }

}
