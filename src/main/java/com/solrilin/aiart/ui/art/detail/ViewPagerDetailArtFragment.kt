/*
 * Shows a swipeable pager of art detail pages, filled from one of three sources chosen by the
 * bundle's source argument: highlighted or featured artworks loaded through AppSettings, or
 * downloaded photos from MainViewModel. setupView reads the arguments, installs the adapter, jumps
 * to the start position and registers the page callback. For GALLERY the pager starts empty, and
 * the observer in setupDataObserver later replaces the adapter and jumps to the same position.
 * Every page selection may ask the matching child DetailArtFragment to reload, and saves the
 * position under a FeedPositionStore key picked from the source and screen. The ArtViewCallback
 * methods show or hide the action bar and bottom controls and attach their click listeners.
 */
package com.solrilin.aiart.ui.art.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentListDetailArtBinding
import com.solrilin.aiart.models.DetailArtData
import com.solrilin.aiart.models.ImageStatusMessageHelper
import com.solrilin.aiart.ui.base.FreeUsageFragment
import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource
import com.solrilin.aiart.ui.main.adapters.ScreenStart
import com.solrilin.aiart.ui.main.adapters.ScreenStartHelper
import com.solrilin.aiart.ext.goBack as navigateBack
import com.solrilin.aiart.viewmodels.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppSettings
import unnamed.ArtViewCallback
import unnamed.ArtworkDataSourceLookup
import unnamed.FeedPositionStore
import unnamed.FileInternalManager
import unnamed.Logger.log as logger
import unnamed.getScreenName

class ViewPagerDetailArtFragment :
    FreeUsageFragment<FragmentListDetailArtBinding>(FragmentListDetailArtBinding::class.java),
    ArtViewCallback {

    companion object {
        private const val ARG_POSITION = "ARG_POSITION"
        const val ARG_SOURCE = "ARG_SOURCE"
        const val ARG_SCREEN_START = "ARG_SCREEN_START"

        /**
         * Stores the enums by name; setupView and onPageSelected turn these strings back into
         * enums through ArtworkDataSourceLookup and ScreenStartHelper.
         */
        fun createArguments(
            position: Int,
            source: ArtworkDataSource,
            screen: ScreenStart
        ): Bundle {
            return Bundle().apply {
                putInt(ARG_POSITION, position)
                putString(ARG_SOURCE, source.name)
                putString(ARG_SCREEN_START, screen.name)
            }
        }
    }

    private val pref: BaseSharePreference by inject()
    private val mainViewModel by viewModel<MainViewModel>()
    private val fileInternalManager: FileInternalManager by inject()

    /**
     * Stays -1 until setupView reads ARG_POSITION (Bundle.getInt gives 0 if the key is absent);
     * the gallery observer reuses it to land on the same page once the list arrives.
     */
    private var firstPosition = -1

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            logger("onPageScrollStateChanged $state")
            // Dragging or settling disables the controls and only the idle state enables them, so
            // taps made mid-swipe are ignored.
            val isEnable = state == ViewPager2.SCROLL_STATE_IDLE
            enableView(isEnable)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            logger("onPageSelected $position")
            // If the binding is gone or the adapter is another type, the method returns early,
            // skipping both the reload and the position save.
            val detailArtDataAdapter =
                viewbinding?.viewPager?.adapter as? DetailArtDataAdapter ?: return
            val list = detailArtDataAdapter.list
            onRefreshItemIfNeeded(list, position)

            // Source and screen are read again from the arguments on each selection, so the key
            // used here matches the one setupView used.
            val artworkDataSource =
                ArtworkDataSourceLookup.findArtworkDataSource(arguments?.getString(ARG_SOURCE))
            val screenStart =
                ScreenStartHelper.from(arguments?.getString(ARG_SCREEN_START))
            storePositionIfNeed(position, artworkDataSource, screenStart)
        }
    }

    private fun enableView(isEnable: Boolean) {
        logger("onPageScrollStateChanged isEnable $isEnable")
        viewbinding?.let { binding ->
            binding.actionbar.imgBack.isEnabled = isEnable
            binding.actionbar.imgDownload.isEnabled = isEnable
            binding.actionbar.imgDelete.isEnabled = isEnable
            binding.viewActionBottom.isEnabled = isEnable
            binding.btnGen.isEnabled = isEnable
            binding.btnShare.isEnabled = isEnable
        }
    }

    private fun onRefreshItemIfNeeded(detailArtList: List<DetailArtData>, position: Int) {
        // An out-of-range position or a null resultId becomes an empty string and stops here,
        // which also covers an empty list.
        val resultId = detailArtList.getOrNull(position)?.resultId ?: ""
        if (resultId.isEmpty()) return

        // For example, three items with one still in progress gives false, so the reload lookup
        // below runs.
        val isArtDone = detailArtList.all {
            it.artStatus == ArtStatus.DONE
        }

        // Nếu tất cả chưa done thì fetch theo resultId
        if (isArtDone) return

        // Matches child pages by their ARG_RESULT_ID argument; if the selected page is not
        // currently among the child fragments, nothing is reloaded.
        val detailArtFragment = childFragmentManager.fragments
            .filterIsInstance<DetailArtFragment>()
            .firstOrNull {
                it.arguments?.getString("ARG_RESULT_ID") == resultId
            } ?: return

        // Any exception from the reload is swallowed, so a failed refresh does not interrupt
        // paging.
        try {
            logger("onReloadIfNeed")
            detailArtFragment.onReloadIfNeed()
        } catch (_: Exception) {
        }
    }

    private fun storePositionIfNeed(
        position: Int,
        artworkDataSource: ArtworkDataSource?,
        screenStart: ScreenStart?
    ) {
        // A new store wrapping the shared preferences is built on each call. FEATURED_ART and
        // HIGH_LIGHTED_ART each have one key whatever the screen, while GALLERY splits by screen.
        // For example, GALLERY opened from YOUR_GALLERY at page 4 writes 4 through
        // setYourGalleryLastPosition. Any other combination stores nothing.
        val feedPositionStore = FeedPositionStore(pref)
        when (artworkDataSource) {
            ArtworkDataSource.FEATURED_ART -> {
                feedPositionStore.setFeedsFeatureArtworkLastPosition(position)
            }

            ArtworkDataSource.HIGH_LIGHTED_ART -> {
                feedPositionStore.setFeedsHighlightedArtLastPosition(position)
            }

            ArtworkDataSource.GALLERY -> {
                when (screenStart) {
                    ScreenStart.FEEDS -> {
                        feedPositionStore.setFeedsYourGalleryLastPosition(position)
                    }

                    ScreenStart.YOUR_GALLERY -> {
                        feedPositionStore.setYourGalleryLastPosition(position)
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    /**
     * Unregisters through the binding, so it only takes effect while the binding still exists at
     * this point.
     */
    override fun onDestroy() {
        viewbinding?.viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroy()
    }

    override fun onViewArtDone() {
        logger("ViewPagerDetailArtFragment onViewArtDone ${getScreenName()}")
        viewbinding?.let { binding ->
            binding.actionbar.imgDownload.isVisible = true
            binding.viewActionBottom.isVisible = true
        }
    }

    /**
     * Unlike the loading and done states, this one also hides delete, and neither of those states
     * shows it again.
     */
    override fun onViewArtError() {
        logger("ViewPagerDetailArtFragment onViewArtError ${getScreenName()}")
        viewbinding?.let { binding ->
            binding.actionbar.imgDelete.isVisible = false
            binding.actionbar.imgDownload.isVisible = false
            binding.viewActionBottom.isVisible = false
        }
    }

    override fun onViewArtLoader() {
        logger("ViewPagerDetailArtFragment onViewArtLoader ${getScreenName()}")
        viewbinding?.let { binding ->
            binding.actionbar.imgDownload.isVisible = false
            binding.viewActionBottom.isVisible = false
        }
    }

    /**
     * Each call replaces the previous share and gen listeners; nothing is attached while the
     * binding is null.
     */
    override fun setActionBottomViewListener(
        onShareListener: View.OnClickListener,
        onGenListener: View.OnClickListener
    ) {
        viewbinding?.let { binding ->
            binding.btnShare.setOnClickListener(onShareListener)
            binding.btnGen.setOnClickListener(onGenListener)
        }
    }

    override fun setActionbarViewListener(
        onDownloadListener: View.OnClickListener,
        onDeleteListener: View.OnClickListener
    ) {
        viewbinding?.actionbar?.let { binding ->
            binding.imgDelete.setOnClickListener(onDeleteListener)
            binding.imgDownload.setOnClickListener(onDownloadListener)
        }
    }

    /**
     * Banner ads go into the action bar's ads container, or nowhere when there is no binding.
     */
    override fun getBannerAds(): ViewGroup? {
        return viewbinding?.actionbar?.adsContainer
    }

    override fun setupDataObserver() {
        super.setupDataObserver()

        // Each emission builds a new adapter from the mapped photo list rather than updating the
        // old one. The page callback is registered on the ViewPager2, not the adapter, so it keeps
        // working after the swap.
        mainViewModel.listDownloadedPhoto.observe(viewLifecycleOwner) {
            viewbinding?.let { binding ->
                binding.viewPager.adapter =
                    DetailArtDataAdapter(this, it.map { aiArtPhoto ->
                        aiArtPhoto.toDetailArtData(
                            fileInternalManager
                        )
                    })
                // Without animation, this restores the page from the arguments on every new list.
                binding.viewPager.setCurrentItem(firstPosition, false)
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Without arguments, the fragment sets up nothing: there is no adapter, callback or back
        // listener.
        arguments?.let { bundle ->
            firstPosition = bundle.getInt(ARG_POSITION)
            val artworkDataSource =
                ArtworkDataSourceLookup.findArtworkDataSource(arguments?.getString(ARG_SOURCE))
            val screenStart =
                ScreenStartHelper.from(arguments?.getString(ARG_SCREEN_START))
            val detailArtList = when (artworkDataSource) {
                ArtworkDataSource.HIGH_LIGHTED_ART -> {
                    AppSettings.loadHighlightedArtworks(resources).map {
                        it.toDetailArtData()
                    }
                }

                ArtworkDataSource.FEATURED_ART -> {
                    AppSettings.loadFeaturedArtworks(resources).map {
                        it.toDetailArtData()
                    }
                }

                ArtworkDataSource.GALLERY -> {
                    // The pager is filled by the downloaded photo observer
                    mainViewModel.fetchDownloadedPhoto(ImageStatusMessageHelper.listStatusShowDownloaded())
                    emptyList()
                }

                else -> return
            }

            // The adapter is set before the jump so the position can resolve. The callback is
            // registered only after the jump, so that jump does not reach onPageSelected. This is
            // why the starting position is saved explicitly below.
            viewbinding?.let { binding ->
                binding.viewPager.adapter = DetailArtDataAdapter(this, detailArtList)
                binding.viewPager.setCurrentItem(firstPosition, false)
                binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

                storePositionIfNeed(firstPosition, artworkDataSource, screenStart)

                // The interstitial is requested before navigating back, on every tap.
                binding.actionbar.imgBack.setOnClickListener {
                    showInterstitialAds()
                    navigateBack()
                }
                // Delete is shown only on the user's own arts (the gallery's list starts empty), and
                // "try this style" used only when the first item comes from ARTWORK; an empty list
                // falls back to "re-generate".
                binding.actionbar.imgDelete.isVisible = (detailArtList.firstOrNull()?.from != DetailArtFragment.FROM.ARTWORK)
                binding.btnGen.setText(
                    if (detailArtList.firstOrNull()?.from == DetailArtFragment.FROM.ARTWORK) {
                        R.string.try_this_style
                    } else {
                        R.string.re_generate
                    }
                )
            }
        }
    }
}
