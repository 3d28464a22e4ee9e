/*
 * Fills the feed's three lists (highlighted artworks, featured styles, featured artworks) from
 * AppSettings and handles taps on them. Artwork taps open a detail pager, and style taps create
 * art or send the user to the store. Purchase state arrives through hasPurchases, is stored in
 * MainViewModel, and decides which style path runs. The tapped style is kept in
 * lastArtistStylesItem so the store's result callback can create art with it after a successful
 * purchase.
 */
package com.solrilin.aiart.ui.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.MainActivity
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentFeedBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.models.ArtistStylesItem
import com.solrilin.aiart.ui.art.detail.ViewPagerDetailArtFragment
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource
import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource.FEATURED_STYLES
import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource.HIGH_LIGHTED_ART
import com.solrilin.aiart.ui.main.adapters.ScreenStart
import com.solrilin.aiart.viewmodels.MainViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.solrilin.aiart.ext.navigateTo
import com.solrilin.aiart.ui.art.creator.CreatorArtFragmentArgHelper
import com.solrilin.aiart.ui.main.adapters.AIArtPhotoData as AiArtPhotoData
import com.solrilin.aiart.ui.main.adapters.ArtworkData
import com.solrilin.aiart.ui.main.adapters.OnArtworkAdapterListener as ArtworkClickListener
import com.solrilin.aiart.utils.NavigatorExtrasHelper
import unnamed.ArtworkTracker
import unnamed.AppSettings
import com.solrilin.aiart.events.FeaturedStyleTracking
import unnamed.FeedPositionStore
import com.solrilin.aiart.events.HighlightedArtworkTracking
import unnamed.Logger
import unnamed.ScreenChangeListener

class FeedFragment : BaseRecyclerViewLayoutFragment<FragmentFeedBinding>(FragmentFeedBinding::class.java), ArtworkClickListener {

  private val mainViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<MainViewModel>()
  }

  private val positionItemChanged: FeedPositionStore by lazy(LazyThreadSafetyMode.NONE) {
    getKoin().get<FeedPositionStore>()
  }

  private var lastArtistStylesItem: ArtistStylesItem? = null

  /**
   * Registered as a field initializer, before the fragment is created, as the Activity Result API
   * requires. Only RESULT_OK continues, and nothing happens if no style was stored.
   */
  private val resultDirectStorePremiumStyle = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      lastArtistStylesItem?.let {
        createArtWithStyle(it)
      }
    }
  }

  /**
   * An empty list counts as not premium. The result is saved in the view model, pushed to the
   * featured styles list, and passed to MainActivity.
   */
  override fun hasPurchases(list: List<Purchase>) {
    val hasPurchases = list.isNotEmpty()
    mainViewModel.markPurchases(hasPurchases)

    Logger.e("MainFragment hasPurchases $hasPurchases")
    // viewbinding can be null when no view exists; the null is passed on as is.
    updatePremiumFeatureStyles(viewbinding?.recyclerFeaturedStyles, hasPurchases)
    safeBlock {
      (activity as? MainActivity)?.initTypeUser(hasPurchases)
    }
  }

  override fun isAddQuotaEvent(): Boolean = true

  override fun getBannerAds(): ViewGroup? {
    return null
  }

  override fun onDestroyView() {
    // Clears the position store that setupView handed to the highlighted and featured artwork
    // lists, before the view is torn down.
    positionItemChanged.resetPositions()
    super.onDestroyView()
  }

  /**
   * isPremium is read only once here; later purchase changes reach the styles list through
   * hasPurchases.
   */
  override fun setupView(savedInstanceState: Bundle?) {
    viewbinding?.run {
      setupHighlightedArtwork(
        highlightedArtView,
        AppSettings.loadHighlightedArtworks(resources),
        clickListener = this@FeedFragment,
        positionStore = positionItemChanged
      )
      setupFeatureStyles(
        recyclerFeaturedStyles,
        AppSettings.availableArtistStyles(resources),
        clickListener = this@FeedFragment,
        isPremium = mainViewModel.hasPurchases()
      )
      setupFeatureArtwork(
        txtSeeAllFeaturedArtwork = txtSeeAllFeaturedArtwork,
        view = recyclerFeaturedArtwork,
        listFeaturedArtWorks = AppSettings.loadFeaturedArtworks(resources),
        clickListener = this@FeedFragment,
        positionStore = positionItemChanged
      )
    }
  }

  private fun createArtWithStyle(artistStylesItem: ArtistStylesItem) {
    // A null style id becomes an empty string rather than failing.
    val bundle = CreatorArtFragmentArgHelper.makeBundle(styleItemId = artistStylesItem.id ?: "")
    createArtWithStyleBundle(bundle)
  }

  /**
   * Does nothing unless the parent fragment implements ScreenChangeListener.
   */
  private fun createArtWithStyleBundle(bundle: Bundle) {
    (parentFragment as? ScreenChangeListener)?.changeCreateScreen(bundle)
  }

  override fun onClickArtwork(
    view: View?,
    artworkData: ArtworkData,
    source: ArtworkDataSource,
  ) {
    // For highlighted art, the prompt is tracked only when it is non-null. Every other source logs
    // a generic artwork click.
    when (source) {
      HIGH_LIGHTED_ART -> artworkData.artwork.prompt?.let { HighlightedArtworkTracking.onSelectPrompt(it) }
      else -> ArtworkTracker.trackArtworkClick()
    }

    showInterstitialAds()
    // Passing the tapped position and source lets the pager open at that item. The tapped view is
    // turned into navigator extras for the transition.
    navigateTo(
      R.id.action_main_fragment_to_viewpager_detail_art_fragment,
      ViewPagerDetailArtFragment.createArguments(
        position = artworkData.position,
        source = source,
        screen = ScreenStart.FEEDS,
      ),
      navigatorExtras = NavigatorExtrasHelper.fragmentNavigator(view),
    )
  }

  override fun onClickItemGallery(view: View?, aiArtPhotoData: AiArtPhotoData) {

  }

  override fun onClickStyle(
    artistStylesItem: ArtistStylesItem,
    isFunctionUnlocked: Boolean,
    source: ArtworkDataSource,
  ) {
    // Tracking is skipped when the style has no name, and for sources other than these two.
    artistStylesItem.name?.let {
      when (source) {
        HIGH_LIGHTED_ART -> HighlightedArtworkTracking.onSelectStyle(it)
        FEATURED_STYLES -> FeaturedStyleTracking.onFeaturedStyleSelect(it)
        else -> {}
      }
    }

    // Stored before any early return, so the store result launcher can reuse it after a purchase.
    lastArtistStylesItem = artistStylesItem
    // Without a context the fragment is detached, so nothing further runs.
    val ctx = context ?: return
    if (mainViewModel.hasPurchases()) {
      createArtWithStyle(artistStylesItem)
      return
    }

    // Opens the store; a successful result creates art with the last chosen style
    val showStoreDirectAction = {
      val directFrom = when (source) {
        HIGH_LIGHTED_ART -> DirectStoreFrom.HIGHLIGHTED_ARTWORK
        FEATURED_STYLES -> DirectStoreFrom.FEATURED_STYLE
        else -> DirectStoreFrom.FEATURED_STYLE
      }
      val bundle = Bundle()
      bundle.putString("PREMIUM_STYLE_NAME", artistStylesItem.name)
      DirectStoreUtils.startDirectStoreActivity(
        ctx, directFrom, launcher = resultDirectStorePremiumStyle, screenConfig = bundle
      )
    }

    // A premium style for a non-subscriber never creates art here. Art is created only via the
    // store result. Depending on settings, a confirmation dialog appears first and its
    // view-all-benefits action opens the store. If show returns null, nothing opens.
    if (artistStylesItem.isPremium) {
      if (AppSettings.isShowPremiumStyleConfirm()) {
        val premiumStyleFragment = PremiumStyleFragmentHelper.show(childFragmentManager)
        premiumStyleFragment?.setViewAllBenefitListener {
          showStoreDirectAction()
        }
      } else {
        showStoreDirectAction()
      }
      return
    }
    // A free style for a non-subscriber shows an interstitial before creating art. Subscribers
    // skip this step at the earlier purchase check.
    showInterstitialAds()
    createArtWithStyle(artistStylesItem)
  }
}
