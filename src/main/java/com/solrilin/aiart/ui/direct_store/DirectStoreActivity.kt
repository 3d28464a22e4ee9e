/*
 * Runs a store screen that lists purchasable SKUs over a looping background video, or over a
 * static image when memory is low, and closes with RESULT_OK once purchases show up. The base
 * class gets the billing manager, list view and adapter from the overridden getters. The first
 * non-empty SKU list picks the starting selection. After that, each tap records billing context
 * through setUpEvent and then either opens subscription management, does nothing for an owned
 * lifetime item, or starts the purchase flow. Intent extras read in onCreate feed both the
 * tracking events and the billing config, and the video position is saved on pause and restored on
 * resume.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.setViewHidden
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.events.DirectStoreFromHelper
import com.solrilin.aiart.events.DirectStoreTracking
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ext.safeBlock
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import unnamed.AppSettings
import com.solrilin.aiart.utils.MemoryInfoHelper
import okhttp3.internal.toImmutableMap
import org.koin.android.ext.android.inject
import unnamed.BuildOption

class DirectStoreActivity :
    BaseDirectStoreActivity<ActivityDirectStoreBinding>(ActivityDirectStoreBinding::class.java) {

    private var dsCondition: String? = null
    private var videoViewStopPosition: Int = 0

    private val billingClientManager: BillingClientManager by inject()
    private val storeAdapter: DirectStoreAdapter by lazy {
        DirectStoreAdapter()
    }
    private var isAutoShow: Boolean = false
    private var selectedItem: SkuInfo? = null
    private var extraInfo: Map<String, String> = emptyMap()

    /**
     * Set by the first non-empty SKU list so that later list updates do not replace the starting
     * selection or highlight.
     */
    private var isSetFirstTime: Boolean = false

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getListView(): RecyclerView {
        return viewbinding.recyclerViewPurchase
    }


    override fun getIsTestingDirectStore(): Boolean {
        return BuildOption.TESTING_PURCHASE
    }

    override fun getDirectStoreName(): String {
        return "DirectStoreClassic"
    }

    override fun getDirectStoreAdapter(): DirectStoreAdapter {
        return storeAdapter
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {

        // A purchase update counts as success only once an item has been selected, either by the
        // first list update or by a tap; an empty list is ignored.
        if (selectedItem != null && purchaseList.isNotEmpty()) {
            direcStoreFrom()?.let { from ->
                DirectStoreTracking.dsPurchase(
                    from = from,
                    eventParam = buildExtras(from, intent)
                )
            }

            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    override fun handleOnSkuListUpdate(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        if (isSetFirstTime || showingSkuDetail.isEmpty()) {
            return
        }
        isSetFirstTime = true

        // Set the selected item for the first time.
        val promotedItem = showingSkuDetail.firstOrNull { it.isPromoted }
        // When no item is promoted, promotedItem is null and indexOf returns -1, which is passed
        // to setSelected. For example, with [subA, subB promoted, lifetime INAPP] the highlight is
        // index 1 and the selected item is subB, the first entry that is INAPP or promoted.
        val mostPophularIndex = showingSkuDetail.indexOf(promotedItem)
        val firstItem =
            (showingSkuDetail.firstOrNull {
                it.sku.skuDetails.productType == BillingClient.SkuType.INAPP ||
                        it.isPromoted
            }
                ?: promotedItem)

        // If no item is INAPP or promoted, selectedItem keeps its previous value, which is null on
        // the first list.
        if (firstItem != null) {
            selectedItem = firstItem
        }
        storeAdapter.setSelected(mostPophularIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()
        logEvent()
        setBackgroundDrawableResource(R.drawable.bg_direct_store, true)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        with(viewbinding) {

            GlideHelper.setImageResource(imageHolder, R.drawable.bg_direct_store)
            GlideHelper.withUri(imageBackground, uri, forceCache = false, forceOriginalSize = false)

            // On low memory the video is never started, and the asset image is shown instead.
            if (MemoryInfoHelper.isLowMemory(this@DirectStoreActivity)) {
                hideVideo()
                displayImage()
            } else {
                videoView.setVideoURI(videoUri)
                videoView.setOnPreparedListener { player ->
                    player.isLooping = true
                    // The placeholder stays visible until the first video frame is rendered.
                    // Returning true marks only that info event as handled.
                    player.setOnInfoListener { _, i, _ ->
                        if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            imageHolder.setViewHidden(true)
                            return@setOnInfoListener true
                        } else {
                            return@setOnInfoListener false
                        }
                    }
                }

                // Restarts playback on completion as well as through isLooping. safeBlock wraps
                // the call on the player.
                videoView.setOnCompletionListener { player ->
                    safeBlock {
                        player.start()
                    }
                }

                videoView.requestFocus()
                videoView.start()
            }

            viewClose.setOnClickListener {
                finish()
            }
            txtPrivacyPolicy.setOnClickListener {
                openPrivacyPolicy()
            }
            txtTerms.setOnClickListener {
                openTerms()
            }

            txtSubscriptionTerm.text = getSubscriptionTerm()
            // LiveData delivers its current value when observation starts, so any existing
            // non-empty purchase list closes the screen with RESULT_OK as soon as it becomes
            // active.
            billingClientManager.getInAppPurchasesLiveData().observe(this@DirectStoreActivity) {
                if (it.isNotEmpty()) {
                    safeBlock {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The click listener is set again on every resume. setUpEvent runs before the purchase
        // logic so that the billing config carries this screen's context.
        getDirectStoreAdapter().setOnItemClick { position, item ->
            setUpEvent()
            selectedItem = item
            storeAdapter.setSelected(position)
            onSkuInfoItemClick(item)
        }

        resumeVideo()
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        hideVideo()
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // If the extra is absent or is not a HashMap, extraInfo falls back to an empty map.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toImmutableMap()
            ?: mapOf()
    }

    private fun direcStoreFrom(): DirectStoreFrom? {
        // When this returns null, both the dsFrom and dsPurchase tracking events are skipped.
        return DirectStoreFromHelper.from(dsCondition)
    }

    private fun logEvent() {
        direcStoreFrom()?.let { from ->
            DirectStoreTracking.dsFrom(
                from = from,
                eventParam = buildExtras(from, intent)
            )
        }
    }

    private fun onSkuInfoItemClick(item: SkuInfo) {
        val listLifeTime = AppSettings.iapItems()

        // An auto-renewing purchase on the tapped SKU leads to subscription management instead of
        // a new purchase. A null purchases list counts as no subscription.
        val isHasSubscription = item.sku.purchases?.any { it.isAutoRenewing } ?: false
        if (isHasSubscription) {
            with(item.sku.skuDetails.productId) {
                billingClientManager.createManageSubscriptionIntent(this)
            }
        } else {

            // True when any owned purchase contains a product that AppSettings lists as a lifetime
            // item. For example, owning a purchase with products [X], where X is a lifetime item,
            // blocks every further purchase from this screen.
            val isLifetimePurchased =
                billingClientManager.getInAppPurchasesLiveData().value?.any { purchase ->
                    listLifeTime.any { iapItem ->
                        purchase.products.any {
                            it == iapItem.item
                        } && iapItem.isLifetime
                    }
                } ?: false

            if (isLifetimePurchased) {
                // A lifetime item is already owned, so nothing is bought.
            } else {
                // Takes the last product of the first auto-renewing purchase, or null when there
                // is none, and passes it to launchPurchaseFlow with the chosen SKU.
                val activeSubscription =
                    billingClientManager.getInAppPurchasesLiveData().value?.find { purchase ->
                        purchase.isAutoRenewing
                    }?.products?.lastOrNull()

                billingClientManager.launchPurchaseFlow(this, item.sku, activeSubscription)
            }
        }
    }

    private val videoUri: Uri by lazy {
        Uri.parse(videoFilePath)
    }

    /**
     * Builds the path from the package name and the numeric raw resource id.
     */
    private val videoFilePath: String by lazy {
        "android.resource://${this.packageName}/raw/${R.raw.ai_video}"
    }

    private fun pauseVideo() {
        safeBlock {
            viewbinding.videoView.apply {
                if (visibility == View.VISIBLE) {
                    // The position is saved only while the video is visible, so a hidden video
                    // keeps its last saved position, which starts at 0.
                    videoViewStopPosition = this.currentPosition
                    this.pause()
                }
            }
        }
    }

    private fun resumeVideo() {
        safeBlock {
            viewbinding.videoView.apply {
                if (visibility == View.VISIBLE) {
                    // Restores the position saved in pauseVideo, so playback continues where it
                    // stopped rather than from the start.
                    this.seekTo(videoViewStopPosition)
                    this.start()
                }
            }
        }
    }

    private fun hideVideo() {
        // Called from setupView on low memory and from onLowMemory. Once hidden, pauseVideo and
        // resumeVideo no longer act on the video.
        viewbinding.videoView.setViewHidden(true)
    }

    private fun displayImage() {
        viewbinding.imageBackground.setViewHidden(false)
    }

    private fun setUpEvent() {
        val className = javaClass.simpleName
        val directStoreName = getDirectStoreName()
        // Runs on every tap, so the billing config always reflects the latest intent parameters
        // before a purchase starts.
        billingClientManager.updateConfig(
            className,
            directStoreName,
            isAutoShow,
            dsCondition.orEmpty(),
            "",
            extraInfo
        )
    }

    /**
     * The asset image loaded into imageBackground in setupView. It is made visible only on the
     * low-memory path.
     */
    private val filePath: String by lazy {
        "file:///android_asset/Onboarding/background.png"
    }
    private val uri: Uri by lazy {
        Uri.parse(filePath)
    }
}
