/*
 * Serves as the base for style editing screens: subclasses push names, description, artists, art
 * styles, renderings, premium flag and thumbnail into a shared StyleViewModel, then build the
 * finished style with getStyleFromCreate or getStyleFromEdit. Picking a thumbnail runs in a chain:
 * getThumbnailPhoto checks storage permission (asking for it if needed), opens the gallery, crops
 * the pick to a square through UCrop and stores the result in the view model. setupDataObserver
 * then hands each new thumbnail to setNewThumbnailPhoto. Selection callbacks hide the keyboard and
 * send tracking events, and increaseCustomStyle keeps a running count in preferences.
 */
package com.solrilin.aiart.ui.styles

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.models.YourArtistStylesItem
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.base.LoaderBaseFragment
import com.solrilin.aiart.viewmodels.StyleViewModel
import com.yalantis.ucrop.UCrop
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.solrilin.aiart.events.UserCustomStyleTracking

abstract class BaseStyleFragment<VB : ViewBinding>(clazz: Class<VB>) : LoaderBaseFragment<VB>(clazz), CustomStyleListener {
    abstract fun getListArtistSelected(): ArrayList<String>
    abstract fun getListArtStyleSelected(): ArrayList<String>
    abstract fun getRenderingSelected(): ArrayList<String>

    abstract fun hideKeyBoardIfNeed()
    abstract fun setNewThumbnailPhoto(uri: Uri?)
    abstract override fun setupView(bundle: Bundle?)

    private val styleViewModel: StyleViewModel by viewModel()
    /**
     * With LazyThreadSafetyMode.NONE the lazy lookup is unsynchronized, so first access must not
     * race across threads.
     */
    private val pref: BaseSharePreference by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Activity result launchers must be registered while the fragment is being constructed, so all
     * three are created as field initializers. A cancelled or failed crop stores null, which
     * clears any thumbnail already set.
     */
    private var resultCropThumbnailPhoto =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { photoResult ->
            if (photoResult.resultCode == Activity.RESULT_OK) {
                val resultUri = photoResult.data?.let { UCrop.getOutput(it) }
                setUriThumbnailPhoto(resultUri)
            } else {
                setUriThumbnailPhoto(null)
            }
        }
    /**
     * Returns quietly when the fragment is detached or when UCropHelper cannot build a cropper.
     * The result is a 1:1 crop capped at 900 by 900 pixels.
     */
    private fun cropThumbnailPhoto(uri: Uri) {
        val context = context ?: return
        val cropperIntent = UCropHelper.makeUCrop(context, uri)
            ?.withAspectRatio(1f, 1f)
            ?.withMaxResultSize(900, 900)
            ?.getIntent(context) ?: return
        resultCropThumbnailPhoto.launch(cropperIntent)
    }
    /**
     * The picker returns null when the user backs out, and then no crop is started.
     */
    private var resultGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                cropThumbnailPhoto(uri)
            }
        }

    /**
     * The gallery opens only when every requested permission is granted; a single denial ends the
     * flow silently.
     */
    private val requestMultiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted.values.all { it }) {
                resultGalleryLauncher.launch("image/*")
            }
        }

    /**
     * Flips the list: a visible list is hidden with the arrow at 270 degrees, and a hidden one is
     * shown with the arrow at 90.
     */
    fun changeVisibilityRecycler(iconView: View, recyclerView: RecyclerView) {
        val isVisible = (recyclerView.isVisible)
        recyclerView.isVisible = !isVisible
        iconView.rotation = when (isVisible) {
            true -> 270f
            false -> 90f
        }
    }

    fun getStyleFromEdit(style: YourArtistStylesItem): YourArtistStylesItem {
        return styleViewModel.buildFromStyle(style)
    }

    /**
     * The view model's build may return null, so callers must handle a missing style.
     */
    fun getStyleFromCreate(): YourArtistStylesItem? {
        return styleViewModel.build()
    }

    fun getThumbnailPhoto() {
        context?.let { context ->
            when (UCropHelper.checkStoragePermission(context)) {
                true -> {
                    resultGalleryLauncher.launch("image/*")
                }
                false -> requestMultiplePermissionLauncher.launch(UCropHelper.permissions())
            }
        }
    }

    /**
     * Reads the stored count, defaulting to 0, and writes it back plus one: a stored 4 becomes 5.
     */
    fun increaseCustomStyle() {
        var totalCustomStyleCreated = 0
        // Falls back to 0 when the stored value can't be read
        try {
            val stored: Int? = pref.getData(
                SharedPreferenceKey.INT_NUMBER_CUSTOM_STYLE_CREATED,
                totalCustomStyleCreated
            )
            if (stored != null) {
                totalCustomStyleCreated = stored
            }
        } catch (e: Exception) {
        }
        pref.storeData(
            SharedPreferenceKey.INT_NUMBER_CUSTOM_STYLE_CREATED,
            totalCustomStyleCreated + 1
        )
    }

    override fun onChangeArtStyle(list: List<String>, itemChanged: String) {
        hideKeyBoardIfNeed()
        // Tracks only when itemChanged is present in the given list.
        if (list.contains(itemChanged)) {
            UserCustomStyleTracking.onArtStyleSelect(itemChanged)
        }
    }

    override fun onChangeArtist(list: List<String>, itemChanged: String) {
        hideKeyBoardIfNeed()
        if (list.contains(itemChanged)) {
            UserCustomStyleTracking.onArtistSelect(itemChanged)
        }
    }

    /**
     * Rendering changes only hide the keyboard and send no tracking event.
     */
    override fun onChangeRendering(list: List<String>, itemChanged: String) {
        hideKeyBoardIfNeed()
    }

    fun setArtist(listArtist: List<String>) {
        styleViewModel.setArtist(listArtist)
    }

    fun setListArtStyle(listArtStyle: List<String>) {
        styleViewModel.setListArtStyle(listArtStyle)
    }

    fun setListRendering(listArtist: List<String>) {
        styleViewModel.setListRendering(listArtist)
    }

    fun setStyleDescription(description: String) {
        styleViewModel.setStyleDescription(description)
    }

    fun setStyleName(name: String) {
        styleViewModel.setStyleName(name)
    }

    fun setPremium(isPremium: Boolean) {
        styleViewModel.setPremium(isPremium)
    }

    fun setUriThumbnailPhoto(uri: Uri?) {
        styleViewModel.setUriThumbnailPhoto(uri)
    }

    override fun setupDataObserver() {
        super.setupDataObserver()
        // Tied to viewLifecycleOwner, so thumbnail updates stop once the fragment's view is
        // destroyed and start again with a new view.
        styleViewModel.uriThumbnailPhoto.observe(viewLifecycleOwner) {
            setNewThumbnailPhoto(it)
        }
    }
}
