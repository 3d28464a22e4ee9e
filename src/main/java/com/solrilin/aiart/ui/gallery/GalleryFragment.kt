/*
 * Shows the user's arts from MainViewModel in a two-column staggered grid. setupView builds the
 * adapter and calls onRefreshGallery, which asks for arts with any of GALLERY_STATUSES. The
 * observer in setupDataObserver hands each list to the adapter, and onRefreshGallery also serves
 * as the GalleryListener call for fetching again. A tap opens the detail pager at that art's
 * place.
 */
package com.solrilin.aiart.ui.gallery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrilin.aiart.databinding.FragmentGalleryBinding
import com.solrilin.aiart.ext.navigateTo
import com.solrilin.aiart.models.ImageStatusMessage
import com.solrilin.aiart.models.ImageStatusMessageHelper
import com.solrilin.aiart.storage.files.FileInternalManager
import com.solrilin.aiart.ui.art.detail.ViewPagerDetailArtFragment
import com.solrilin.aiart.ui.main.BaseRecyclerViewLayoutFragment
import com.solrilin.aiart.ui.main.adapters.AIArtPhotoData
import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource
import com.solrilin.aiart.ui.main.adapters.OnArtworkAdapterListener
import com.solrilin.aiart.ui.main.adapters.ScreenStart
import com.solrilin.aiart.ui.main.adapters.YourGalleryAdapter
import com.solrilin.aiart.utils.NavigatorExtrasHelper
import com.solrilin.aiart.viewmodels.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.GalleryListener

/**
 * The Gallery tab: the user's arts, newest state from the database, with processing, downloading
 * and failed rows beside the finished ones. A finished art opens in the detail pager.
 */
class GalleryFragment :
    BaseRecyclerViewLayoutFragment<FragmentGalleryBinding>(FragmentGalleryBinding::class.java),
    GalleryListener, OnArtworkAdapterListener {

    /**
     * Created on first use rather than when the fragment is constructed.
     */
    private val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MainViewModel>()
    }

    private val fileInternalManager: FileInternalManager by inject()

    /**
     * Kept so the observer can push lists straight to the adapter; it is null until setupView
     * runs.
     */
    private var galleryAdapter: YourGalleryAdapter? = null

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.run {
            val adapter = YourGalleryAdapter(
                listener = this@GalleryFragment,
                fileInternalManager = fileInternalManager
            )
            galleryAdapter = adapter
            recyclerViewGallery.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerViewGallery.adapter = adapter
        }
        // Each time the view is set up, a fresh fetch is requested.
        onRefreshGallery()
    }

    override fun setupDataObserver() {
        super.setupDataObserver()
        mainViewModel.listDownloadedPhoto.observe(viewLifecycleOwner) { list ->
            galleryAdapter?.updateNewListArt(list)
            viewbinding?.run {
                // An empty list shows the empty view and the create-art guide; any art hides both.
                viewEmptyGallery.isVisible = list.isEmpty()
                imgGuideCreateArt.isVisible = list.isEmpty()
            }
        }
    }

    override fun onRefreshGallery() {
        mainViewModel.fetchDownloadedPhoto(GALLERY_STATUSES)
    }

    override fun onClickItemGallery(view: View?, aiArtPhotoData: AIArtPhotoData) {
        // The detail pager lists the downloaded arts, so it opens at this art's place among them;
        // an art still processing or failed has no page there.
        val downloaded = aiArtPhotoData.list.filter { ImageStatusMessageHelper.downloaded(it.status) }
        // Example: for the list [A downloaded, B processing, C downloaded], tapping C gives the
        // downloaded list [A, C] and position 1; tapping B gives -1, and nothing opens.
        val position = downloaded.indexOf(aiArtPhotoData.aiArtPhoto)
        if (position < 0) return
        showInterstitialAds()
        navigateTo(
            GalleryFragmentDirections.actionGalleryFragmentToViewpagerDetailArtFragment().actionId,
            ViewPagerDetailArtFragment.createArguments(
                position = position,
                source = ArtworkDataSource.GALLERY,
                screen = ScreenStart.YOUR_GALLERY
            ),
            navigatorExtras = NavigatorExtrasHelper.fragmentNavigator(view)
        )
    }

    companion object {
        /**
         * Codes of the five statuses the gallery lists, so finished, pending and failed arts all
         * appear.
         */
        private val GALLERY_STATUSES = listOf(
            ImageStatusMessage.PROCESSING,
            ImageStatusMessage.PREPARE_DOWNLOAD,
            ImageStatusMessage.FAIL,
            ImageStatusMessage.FAIL_OTHER,
            ImageStatusMessage.DOWNLOADED
        ).map { it.code }
    }
}
