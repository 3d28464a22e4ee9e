/*
 * Runs a purchase screen on BaseDirectStoreActivity, supplying its billing manager, list view,
 * adapter and style name. onCreate reads launch extras and logs the entry source. setupView wires
 * the banners, links, a delayed auto-scroll and a listener that closes on any in-app purchase. The
 * first non-empty SKU list preselects an item, and each tap records the item, pushes config to the
 * billing manager and passes the item to onSkuInfoItemClick. A purchase update closes the screen
 * with RESULT_OK only after an item has been selected.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo

import com.android.billingclient.api.Purchase
import com.solrilin.aiart.databinding.ActivityDirectStoreThreeBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import com.solrilin.aiart.R
import com.solrilin.aiart.ui.views.DirectStoreWomboSimpleDecoration

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.runSafely
import unnamed.DirectStoreDefaults
import com.solrilin.aiart.events.DirectStoreFromHelper
import com.solrilin.aiart.events.DirectStoreTracking

class DirectStoreWomboSimpleV2Activity : BaseDirectStoreActivity<ActivityDirectStoreThreeBinding>(
    ActivityDirectStoreThreeBinding::class.java
) {
    private val billingClientManager: BillingClientManager by inject()
    private var extraInfo: Map<String, String> = mapOf()
    private var dsCondition: String? = null

    /**
     * The single lazy instance is returned by getDirectStoreAdapter and also used directly, so
     * both refer to the same adapter.
     */
    private val storeAdapter by lazy { DirectStoreWomboSimpleAdapterV2() }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getDirectStoreName(): String {
        return DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS_V2.value
    }

    override fun getIsTestingDirectStore(): Boolean {
        return DirectStoreDefaults.isTesting()
    }

    /**
     * The count check keeps repeated calls from stacking a second decoration.
     */
    override fun getListView(): RecyclerView {
        return viewbinding.recyclerViewPurchase.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(DirectStoreWomboSimpleDecoration())
            }
        }
    }

    override fun getDirectStoreAdapter(): DirectStoreWomboSimpleAdapterV2 {
        return storeAdapter
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Needs both a selected item and a non-empty list. Tracking runs only when dsCondition
        // maps to a source, and the screen then closes with RESULT_OK.
        if (selectedItem != null && purchaseList.isNotEmpty()) {
            directStoreFrom()?.let {
                DirectStoreTracking.dsPurchase(
                    it,
                    BaseDirectStoreActivity.buildExtras(it, intent)
                )
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        // Runs once, on the first non-empty list, so later updates keep the user's choice.
        if (!isSetFirstTime && showingSkuDetail.isNotEmpty()) {
            isSetFirstTime = true
            // Preselect the first in-app or promoted item, if any
            showingSkuDetail.find { it.sku.skuDetails.productType == "inapp" || it.isPromoted }?.let {
                selectedItem = it
            }
            // The highlight goes to the first promoted item, or to -1 when none is promoted, which
            // matches the adapter's unselected value.
            val currentPopularPosition = showingSkuDetail.indexOfFirst { it.isPromoted }
            storeAdapter.setSelected(currentPopularPosition)
        }
    }

    private fun setUpEvent() {
        val tag = DirectStoreWomboSimpleV2Activity::class.java.simpleName
        val styleName = getDirectStoreName()

        // A null dsCondition is sent as an empty string.
        billingClientManager.updateConfig(
            tag,
            styleName,
            isAutoShow,
            dsCondition ?: "",
            "",
            extraInfo
        )
    }

    private var isSetFirstTime = false
    private var selectedItem: SkuInfo? = null
    private var isAutoShow = false
    /**
     * Must run before logEvent, which reads dsCondition. A KEY_EXTRA_INFO extra that is absent or
     * not a HashMap yields an empty map.
     */
    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")

        extraInfo = intent?.extras?.get("KEY_EXTRA_INFO")?.let {
            (it as? HashMap<String, String>)?.toMap()
        } ?: mapOf()
    }

    /**
     * -1 never equals an item count, so the first onChanged always fills the subscription terms.
     */
    private var itemsSize: Int = -1
    override fun setupView(savedInstanceState: Bundle?) {
        with(viewbinding) {
            val imgBannerList = listOf(
                imgBanner1,
                imgBanner2
            )

            imgBannerList.forEach {
                it.imageTintList =
                    ColorStateList.valueOf(Color.WHITE)
            }

            GlideHelper.setImageResource(ivBackground, R.drawable.bg_direct_store_three_full_v2)

            viewClose.setOnClickListener { finish() }
            txtPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
            txtTerms.setOnClickListener { openTerms() }

            storeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // onChanged also fires on every setSelected, and the size check skips
                    // refilling the terms when only the selection changed.
                    if (itemsSize != storeAdapter.itemCount) {
                        subscriptionTermView.setSubscriptionTermInformation(storeAdapter.items)
                        itemsSize = storeAdapter.itemCount
                    }
                }
            })

            lifecycleScope.launch {
                delay(1000)
                // Scroll past both banners
                doesNeedToAutoScroll(nestedScrollView, subscriptionTermView) {
                    // The target is banner 1's height plus both banners' top margins, for example
                    // 400 + 24 + 16 = 440px. Params without margins count as 0.
                    val position = imgBanner1.measuredHeight + ((imgBanner1.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0) + ((imgBanner2.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0)
                    nestedScrollView.smoothScrollTo(0, position)
                }
            }

            // Any non-empty in-app purchase list closes the screen with RESULT_OK, regardless of
            // selectedItem.
            billingClientManager.inAppPurchasesLiveData.observe(this@DirectStoreWomboSimpleV2Activity) {
                if (it.isNotEmpty()) {
                    runSafely {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()
        logEvent()
        setBackgroundDrawableResource(R.drawable.bg_transparent, false)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume. selectedItem is set before onSkuInfoItemClick so that a
        // later purchase update passes the check in handleOnPurchaseUpdated.
        getDirectStoreAdapter().setOnItemClick { position, skuInfo ->
            setUpEvent()
            selectedItem = skuInfo
            storeAdapter.setSelected(position)
            onSkuInfoItemClick(this, billingClientManager, skuInfo)
        }
    }

    /**
     * Returns null when dsCondition maps to no source, and both tracking calls are then skipped.
     */
    private fun directStoreFrom(): DirectStoreFrom? {
        return DirectStoreFromHelper.from(dsCondition)
    }

    private fun logEvent() {
        directStoreFrom()?.let {
            DirectStoreTracking.dsFrom(it, BaseDirectStoreActivity.buildExtras(it, intent))
        }
    }
}
