/*
 * Sells in-app items on a paywall screen, showing them in a horizontal list over a looping
 * background video, or over a static image when memory is low. The base class is given the billing
 * manager, list view and adapter through the overrides here, and reports back through
 * handleOnSkuListUpdate and handleOnPurchaseUpdated. selectedItem is shared state: the first SKU
 * update, list clicks and the buy button all read or set it. Intent extras are read right after
 * super.onCreate, so logging and billing config use the values passed by the caller. The screen
 * closes with RESULT_OK as soon as any in-app purchase is observed.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.setViewHidden
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreTwoBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.events.DirectStoreFromHelper
import com.solrilin.aiart.events.DirectStoreTracking
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ext.safeBlock
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import unnamed.AppSettings
import com.solrilin.aiart.ui.views.DirectStoreTwoItemDecoration
import com.solrilin.aiart.utils.MemoryInfoHelper
import okhttp3.internal.toImmutableMap
import org.koin.android.ext.android.inject
import unnamed.BuildOption

class DirectStoreTwoActivity : BaseDirectStoreActivity<ActivityDirectStoreTwoBinding>(ActivityDirectStoreTwoBinding::class.java) {
    override fun getDirectStoreName(): String = DirectStoreStyle.DIRECT_TWO_PACKAGES.value

    private val billingClientManager: BillingClientManager by inject()
    private val storeAdapter: DirectStoreTwoAdapter by lazy { DirectStoreTwoAdapter() }
    private var selectedItem: SkuInfo? = null

    /**
     * Playback position in milliseconds, saved by pauseVideo and restored by resumeVideo; it is 0
     * until the first pause.
     */
    private var videoViewStopPosition = 0

    /**
     * Guards handleOnSkuListUpdate so that the default selection is applied only for the first
     * non-empty list, and later updates do not override the user's choice.
     */
    private var isSetFirstTime = false
    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()
        logEvent()
        setBackgroundDrawableResource(R.drawable.bg_direct_store, true)
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // The extra is used only if it is a HashMap<String, String>. A missing extra or any other
        // type leaves extraInfo empty.
        extraInfo =
            intent?.extras?.get("KEY_EXTRA_INFO")
                ?.let { it as? HashMap<String, String> }?.toImmutableMap()
                ?: emptyMap()
    }

    /**
     * Callers skip tracking when this returns null.
     */
    private fun direcStoreFrom(): DirectStoreFrom? {
        return DirectStoreFromHelper.from(dsCondition)
    }


    private fun logEvent() {
        direcStoreFrom()?.let {
            DirectStoreTracking.dsFrom(it, buildExtras(it, intent))
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding {
            GlideHelper.setImageResource(imageHolder, R.drawable.bg_direct_store)
            GlideHelper.withUri(imageBackground, uri, isCirCleImage = false, roundedCorner = false)

            videoView.apply {
                // On low memory the video is never loaded. The view is hidden and the static
                // background image is shown instead.
                if (MemoryInfoHelper.isLowMemory(this@DirectStoreTwoActivity)) {
                    hideVideo()
                    displayImage()
                } else {
                    setVideoURI(videoUri)

                    // Looping keeps the video running. The placeholder image stays visible until
                    // the first video frame actually renders, so there is no blank gap while the
                    // video loads.
                    setOnPreparedListener {
                        it.isLooping = true
                        it.setOnInfoListener { _, what, _ ->
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                imageHolder.setViewHidden(true)
                                true
                            } else {
                                false
                            }
                        }
                    }

                    // Restarts playback when a completion is reported.
                    setOnCompletionListener { media ->
                        safeBlock { media.start() }
                    }

                    requestFocus()
                    start()
                }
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

            // Does nothing until an item has been selected, either by default in
            // handleOnSkuListUpdate or by a list click.
            btnStartPlan.setOnClickListener {
                selectedItem?.let {
                    onSkuInfoItemClick(it)
                }
            }

            // Any non-empty purchase list closes the screen with RESULT_OK, even one that did not
            // come from a flow started here.
            billingClientManager.getInAppPurchasesLiveData().observe(this@DirectStoreTwoActivity) {
                if (it.isNotEmpty()) {
                    safeBlock {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getListView(): RecyclerView {
        // The layout manager is reset on every call. The decoration is added only when none
        // exists, so repeated calls do not stack spacing.
        return binding { recyclerViewPurchase }.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            if (itemDecorationCount == 0) {
                addItemDecoration(DirectStoreTwoItemDecoration())
            }
        }
    }

    override fun getIsTestingDirectStore(): Boolean {
        return BuildOption.TESTING_PURCHASE
    }

    override fun getDirectStoreAdapter(): DirectStoreTwoAdapter {
        return storeAdapter
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Both a selection and at least one purchase are needed. An empty list leaves the screen
        // open and logs nothing.
        if (selectedItem != null && purchaseList.isNotEmpty()) {
            direcStoreFrom()?.let {
                DirectStoreTracking.dsPurchase(it, buildExtras(it, intent))
            }

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        if (!isSetFirstTime && showingSkuDetail.isNotEmpty()) {
            isSetFirstTime = true

            // Picks the first item that is either in-app or promoted. For example, for
            // [subscription, promoted subscription, in-app] the second item is chosen.
            val firstSku = showingSkuDetail.firstOrNull {
                it.sku.skuDetails.productType == BillingClient.SkuType.INAPP || it.isPromoted
            }
            firstSku?.let {
                selectedItem = it
                updateSubTitle()
            }

            // The highlighted position comes only from the first promoted item. When none is
            // promoted, indexOf(null) gives -1.
            val featureItem = showingSkuDetail.firstOrNull { it.isPromoted }
            val selectPos = showingSkuDetail.indexOf(featureItem)
            getDirectStoreAdapter().setSelected(selectPos)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume. A click updates the billing config, then the selection,
        // subtitle and highlight.
        getDirectStoreAdapter().setOnItemClick { pos, item ->
            setUpEvent()
            selectedItem = item
            updateSubTitle()
            storeAdapter.setSelected(pos)
        }

        resumeVideo()
    }


    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Once hidden, pauseVideo and resumeVideo skip the video because of their visibility
        // checks.
        hideVideo()
    }

    private fun onSkuInfoItemClick(item: SkuInfo) {
        val iAPItems = AppSettings.iapItems()

        // Null when the SKU carries no purchases, which takes the purchase branch below.
        val autoRenewingItems = item.sku.purchases?.filter { it.isAutoRenewing }

        // Items with an active auto-renewing subscription only get a Play Store intent built
        if (autoRenewingItems.isNullOrEmpty()) {
            // A lifetime purchase is an owned product that matches an AppSettings IAP item flagged
            // lifetime. If one exists, the click starts no flow.
            val lifetimePurchase =
                billingClientManager.getInAppPurchasesLiveData().value?.firstOrNull { purchase ->
                    iAPItems.any { iapItem ->
                        purchase.products.contains(iapItem.item) && iapItem.isLifetime
                    }
                }

            if (lifetimePurchase == null) { // init purchase
                val oldPurchase = billingClientManager.getInAppPurchasesLiveData().value?.firstOrNull { purchase ->
                    purchase.isAutoRenewing
                }
                // The last product of the first auto-renewing purchase is passed as the SKU being
                // replaced. It is null when there is no such purchase.
                val oldSkuId = oldPurchase?.products?.lastOrNull()
                billingClientManager.launchPurchaseFlow(this, item.sku, oldSkuId)
            }
        } else {
            // The selected item's own product id identifies the subscription to manage.
            val oldSkuId = item.sku.skuDetails.productId
            billingClientManager.createManageSubscriptionIntent(oldSkuId)
        }
    }

    private val videoUri: Uri
        get() {

            return Uri.parse(videoFilePath)
        }

    private val videoFilePath: String
        get() {
            // Builds an android.resource URI from the raw resource id of the video.
            val uriPath = "android.resource://$packageName/raw/${R.raw.ds_video_static_part_2}"
            return uriPath
        }

    private val uri: Uri
        get() {
            val uri = Uri.parse(filePath)
            return uri
        }

    private val filePath: String
        get() {
            // Points at a bundled asset loaded by GlideHelper in setupView.
            return "file:///android_asset/Onboarding/background.png"
        }

    private fun pauseVideo() {
        safeBlock {
            binding {
                // Acts only while the video is visible, so a video hidden for low memory is left
                // untouched.
                if (videoView.visibility == View.VISIBLE) {
                    videoViewStopPosition = videoView.currentPosition
                    videoView.pause()
                }
            }
        }
    }

    private fun resumeVideo() {
        safeBlock {
            binding {
                if (videoView.visibility == View.VISIBLE) {
                    // Resumes from the saved position, which is 0 if the video was never paused.
                    videoView.seekTo(videoViewStopPosition)
                    videoView.start()
                }
            }
        }
    }

    private fun hideVideo() {
        binding {
            videoView.setViewHidden(true)
        }
    }

    private fun displayImage() {
        binding {
            imageBackground.setViewHidden(false)
        }
    }

    private fun setUpEvent() {
        // Sends this screen's class name, style, auto-show flag, condition and extras, with the
        // condition defaulting to empty and contents always empty.
        billingClientManager.updateConfig(
            from = javaClass.simpleName,
            style = getDirectStoreName(),
            auto = isAutoShow,
            condition = dsCondition.orEmpty(),
            contents = "",
            extraInfo = extraInfo
        )
    }

    private fun updateSubTitle() {
        selectedItem?.apply {
            // Shows the selected item's moreDescription, or clears the text when it is null.
            // Nothing changes while no item is selected.
            val view = findViewById<AppCompatTextView>(R.id.txtDescription)
            view.text = moreDescription.orEmpty()
        }
    }

}
