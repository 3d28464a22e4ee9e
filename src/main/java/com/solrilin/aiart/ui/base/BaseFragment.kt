/*
 * Base for view-binding fragments that hides banner ads once in-app purchases exist, reports
 * screen-view events and shows interstitial and rewarded ads through the host activity.
 * onViewCreated runs subclass data setup, observes purchases, tracks the screen, then hands
 * getBannerAds() to an OnBannerAds activity. Rewarded ads go through showMultiAdsRewards, which
 * tries a rewards ad first and, on failure, a rewarded ad via forActiveManager. Both paths share
 * lastRewardItem and post timed runnables on the binding root, so a reward callback must set
 * lastRewardItem before the final callback's 200 ms check for onSuccess to run.
 */
package com.solrilin.aiart.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import co.solvaza.library.views.base.CommonBaseFragment
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.ext.hideSystemBars
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import com.solrilin.aiart.ext.showSystemBars
import com.solrilin.aiart.models.OnBannerAds
import com.solrilin.aiart.models.OnDisplayInterstitialAds
import com.solrilin.aiart.ui.art.creator.CreatorArtFragment
import com.solrilin.aiart.ui.art.detail.ViewPagerDetailArtFragment
import com.solrilin.aiart.ui.gallery.GalleryFragment
import com.solrilin.aiart.ui.main.MainFragment
import com.solrilin.aiart.ui.main.adapters.ArtworkDataSource
import org.koin.android.ext.android.inject
import unnamed.ArtworkDataSourceLookup
import unnamed.Logger
import com.solrilin.aiart.events.ScreenTracking

abstract class BaseFragment<VB : ViewBinding>(clazz: Class<VB>) :
    CommonBaseFragment<VB>(clazz) {

    // Reward granted by the last shown ad; consumed once the ad is dismissed
    private var lastRewardItem: Any? = null

    open fun hasPurchases(list: List<Purchase>) {

    }

    /**
     * Resolved lazily from Koin with no locking, so it must only be touched from one thread, here
     * the main thread in onViewCreated.
     */
    private val billingClientManager: BillingClientManager by inject(mode = LazyThreadSafetyMode.NONE)

    open fun setupDataObserver() {
    }

    abstract override fun setupView(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Already Purchased
        setupDataObserver()
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed; a
        // later empty list never makes a hidden banner visible again.
        billingClientManager.getInAppPurchasesLiveData().observe(viewLifecycleOwner) { list ->
            hasPurchases(list)
            if (list.isNotEmpty()) {
                getBannerAds()?.visibility = View.GONE
            }
        }
        onScreenTracking()
        (activity as? OnBannerAds)?.displayBannerAds(getBannerAds())
    }

    /**
     * Runs block and logs any Exception instead of rethrowing; Errors and other non-Exception
     * throwables still propagate.
     */
    fun safeBlock(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    open fun getBannerAds(): ViewGroup? {
        return null
    }

    /**
     * Defaults to true and logs the concrete class name on every call.
     */
    open fun isAddQuotaEvent(): Boolean {
        Logger.log("isAddQuotaEvent ${javaClass.simpleName}")
        return true
    }

    /**
     * The first matching type wins; a fragment matching none of these sends no screen event.
     */
    private fun onScreenTracking() {
        when {
            (this is MainFragment) -> ScreenTracking.onScreenFeed()
            (this is CreatorArtFragment) -> ScreenTracking.onScreenArtCreation()
            (this is GalleryFragment) -> ScreenTracking.onScreenGallery()
            (this is ViewPagerDetailArtFragment) -> {
                // ARG_SOURCE is read as a string and mapped to a data source; a missing argument
                // or a source other than the three below sends no event.
                val source =
                    ArtworkDataSourceLookup.findArtworkDataSource(arguments?.getString("ARG_SOURCE"))
                when (source) {
                    ArtworkDataSource.GALLERY -> ScreenTracking.onScreenGalleryDetail()
                    ArtworkDataSource.HIGH_LIGHTED_ART -> ScreenTracking.onScreenHighlightedArtworkDetail()
                    ArtworkDataSource.FEATURED_ART -> ScreenTracking.onScreenFeaturedArtworkDetail()
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Each call passes the current time in milliseconds as a string and a fresh
     * InterstitialCallback; nothing happens if the activity is not an OnDisplayInterstitialAds.
     */
    fun showInterstitialAds() {
        (activity as? OnDisplayInterstitialAds)?.displayInterstitialAd(
            System.currentTimeMillis().toString(),
            InterstitialCallback()
        )
    }

    fun showMultiAdsRewards(
        multiAdsManager: MultiAdsManager,
        onFailed: () -> Unit,
        onSuccess: () -> Unit,
        reOnAdLoaded: ((isLoading: Boolean) -> Unit)? = null,
    ) {
        // The rewards ad is tried first; only its failure falls back to the rewarded ad, and the
        // caller's onFailed runs only when forActiveManager takes its second branch.
        showSingleAdsRewards(
            multiAdsManager,
            onFailed = {
                multiAdsManager.forActiveManager(
                    {
                        showSingleAdsRewardedInterstitial(
                            multiAdsManager,
                            onFailed,
                            onSuccess,
                            reOnAdLoaded
                        )
                    },
                    {
                        onFailed.invoke()
                    },
                )
            },
            onSuccess,
            reOnAdLoaded
        )
    }

    private fun showSingleAdsRewards(
        singleAdsManager: MultiAdsManager,
        onFailed: () -> Unit,
        onSuccess: () -> Unit,
        reOnAdLoaded: ((isLoading: Boolean) -> Unit)? = null,
    ) {
        // When detached, returns without calling onFailed or onSuccess, so the caller gets no
        // callback at all.
        val context = activity ?: return
        // Fallback when no ad could be shown
        val runnable = Runnable {
            onFailed.invoke()
        }
        try {
            singleAdsManager.showAdsRewards(
                context,
                { rewardItem, source ->
                    lastRewardItem = rewardItem
                    // A non-null reward cancels the pending failure so one attempt cannot report
                    // both outcomes.
                    if (lastRewardItem != null) {
                        viewbinding?.root?.removeCallbacks(runnable)
                    }
                },
                { rewardItem, source ->
                    lastRewardItem = rewardItem
                    if (lastRewardItem != null) {
                        viewbinding?.root?.removeCallbacks(runnable)
                    }
                },
                {
                    // Waits 200 ms, then succeeds only if a reward was recorded, clearing it so
                    // the next ad starts from null.
                    viewbinding?.root?.removeCallbacks(runnable)
                    viewbinding?.root?.postDelayed({
                        if (lastRewardItem != null) {
                            onSuccess.invoke()
                            lastRewardItem = null
                        } else {
                            onFailed.invoke()
                        }
                    }, 200)
                },
                onLoaded = {
                    reOnAdLoaded?.invoke(it)
                    if (it) {
                        viewbinding?.root?.removeCallbacks(runnable)
                    } else {
                        viewbinding?.root?.postDelayed(runnable, 100)
                    }
                },
            )
        } catch (e: Exception) {
            // A throw from showAdsRewards reports failure at once, with no 100 ms delay.
            onFailed.invoke()
        }
    }

    private fun showSingleAdsRewardedInterstitial(
        singleAdsManager: MultiAdsManager,
        onFailed: () -> Unit,
        onSuccess: () -> Unit,
        reOnAdLoaded: ((isLoading: Boolean) -> Unit)? = null,
    ) {
        val context = activity ?: return
        // Fallback when no ad could be shown
        val runnable = Runnable {
            onFailed.invoke()
        }
        try {
            singleAdsManager.showRewardedAd(
                context,
                { rewardItem, source ->
                    lastRewardItem = rewardItem
                    if (lastRewardItem != null) {
                        viewbinding?.root?.removeCallbacks(runnable)
                    }
                },
                {
                    viewbinding?.root?.removeCallbacks(runnable)
                    viewbinding?.root?.postDelayed({
                        if (lastRewardItem != null) {
                            onSuccess.invoke()
                            lastRewardItem = null
                        } else {
                            onFailed.invoke()
                        }
                    }, 200)
                },
                onLoaded = {
                    reOnAdLoaded?.invoke(it)
                    if (it) {
                        viewbinding?.root?.removeCallbacks(runnable)
                    } else {
                        // Removes any pending fallback before reposting, so repeated false loads
                        // give one onFailed instead of several.
                        viewbinding?.root?.removeCallbacks(runnable)
                        viewbinding?.root?.postDelayed(runnable, 100)
                    }
                },
            )
        } catch (e: Exception) {
            onFailed.invoke()
        }

    }

    /**
     * These wrappers do nothing when the fragment has no activity.
     */
    fun hideSystemBars(flags: Int) {
        activity?.hideSystemBars(flags)
    }

    fun showSystemBars(flags: Int) {
        activity?.showSystemBars(flags)
    }

    fun setBackgroundDrawableResource(
        @DrawableRes res: Int,
        isStatusBar: Boolean = true,
    ) {
        activity?.setBackgroundDrawableResource(res, isStatusBar)
    }
}
