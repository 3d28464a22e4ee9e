/*
 * Shows a purchase store as a two-column grid whose first cell fills a whole row, sends item taps
 * to the billing manager and closes with RESULT_OK once a purchase arrives. onCreate reads the
 * intent extras and logs where the store was opened from. setupView wires the buttons, refreshes
 * the subscription terms when the item count changes and schedules an auto-scroll. onResume
 * installs the item-click handler, and the base-class billing callbacks set a default selection
 * once and finish the screen after a purchase. The selected item, the one-time selection flag and
 * the last seen item count are shared across these steps.
 */
package com.solrilin.aiart.ui.direct_store

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreThreeBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import com.solrilin.aiart.ui.views.DirectStoreThreeItemDecoration
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.DirectStoreDefaults
import unnamed.runSafely
import com.solrilin.aiart.events.DirectStoreTracking
import com.solrilin.aiart.events.DirectStoreFromHelper

class DirectStoreThreeActivity : BaseDirectStoreActivity<ActivityDirectStoreThreeBinding>(
    ActivityDirectStoreThreeBinding::class.java
) {

    private val billingClientManager: BillingClientManager by inject(mode = LazyThreadSafetyMode.NONE)
    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = emptyMap()
    private val storeAdapter: DirectStoreThreeAdapter by lazy { DirectStoreThreeAdapter() }
    private var selectedItem: SkuInfo? = null
    /**
     * Lets handleOnSkuListUpdate apply its default only on the first non-empty list, so later
     * updates never override the user's tap.
     */
    private var isSetFirstTime = false
    /**
     * Starts at -1 so the first onChanged always counts as a change, even when the adapter holds
     * zero items.
     */
    private var itemsSize = -1

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // Any extra that is missing or is not a HashMap gives an empty map.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toMap() ?: emptyMap()
    }

    private fun setUpEvent() {
        // Runs on each item tap, just before the purchase flow starts, and passes a null
        // dsCondition as an empty string.
        billingClientManager.updateConfig(
            DirectStoreThreeActivity::class.java.simpleName,
            getDirectStoreName(),
            isAutoShow,
            dsCondition ?: "",
            "",
            extraInfo
        )
    }

    override fun getListView(): RecyclerView {
        return viewbinding.recyclerViewPurchase.apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Position 0 takes both spans, so items A, B and C show as A alone on the
                        // first row and B and C side by side below it.
                        return when (position) {
                            0 -> 2
                            else -> 1
                        }
                    }
                }
            }
            // getListView may be called more than once, and this check keeps a single decoration
            // so the spacing is not added twice.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    DirectStoreThreeItemDecoration()
                )
            }
        }
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Purchases that arrive with no selected item are ignored here, while the in-app LiveData
        // observer in setupView can still close the screen.
        if (selectedItem == null || purchaseList.isEmpty()) {
            return
        }

        // The event is logged only when dsCondition maps to a known source, and the screen
        // finishes either way.
        direcStoreFrom()?.let { from ->
            DirectStoreTracking.dsPurchase(from, buildExtras(from, intent))
        }

        setResult(RESULT_OK)
        finish()
    }

    override fun handleOnSkuListUpdate(fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>) {
        if (isSetFirstTime || showingSkuDetail.isEmpty()) {
            return
        }

        isSetFirstTime = true

        // Default selection is the first in-app or promoted item
        showingSkuDetail.firstOrNull { it.sku.skuDetails.productType == "inapp" || it.isPromoted }?.let {
            selectedItem = it
        }
        // The highlight follows the first promoted item, not selectedItem, so [in-app A, promoted
        // B] selects A but highlights index 1, and a list with no promoted item passes -1.
        val index = showingSkuDetail.indexOfFirst { it.isPromoted }
        storeAdapter.setSelected(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()
        logEvent()
        setBackgroundDrawableResource(R.drawable.bg_direct_store_three_full, false)
    }

    override fun onResume() {
        super.onResume()

        getDirectStoreAdapter().run {
            // The listener is set again on every resume, and each set replaces the previous one.
            setOnItemClick { position, item ->
                setUpEvent()
                selectedItem = item
                storeAdapter.setSelected(position)
                onSkuInfoItemClick(this@DirectStoreThreeActivity, billingClientManager, item)
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.run {
            viewClose.setOnClickListener {
                this@DirectStoreThreeActivity.finish()
            }
            txtPrivacyPolicy.setOnClickListener {
                openPrivacyPolicy()
            }
            txtTerms.setOnClickListener {
                openTerms()
            }

            storeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // Only a change in count re-renders the terms, so replacing three items with
                    // three different ones does not refresh them.
                    if (itemsSize != storeAdapter.itemCount) {
                        itemsSize = storeAdapter.itemCount
                        subscriptionTermView.setSubscriptionTermInformation(storeAdapter.items)
                    }
                }
            })

            lifecycleScope.launch {
                // The scroll check runs one second after setup and is tied to lifecycleScope, so
                // it is dropped if the activity is destroyed first.
                delay(1000)
                // The scroll target is banner 1's height plus its top margin plus banner 2's top
                // margin, so 400 + 16 + 24 scrolls to y = 440.
                this@DirectStoreThreeActivity.doesNeedToAutoScroll(
                    nestedScrollView,
                    subscriptionTermView,
                    callback = {
                        val exTopTerm = imgBanner1.measuredHeight + ((imgBanner1.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                        val exBottomTerm = (imgBanner2.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                        val visibleHeight = exTopTerm + exBottomTerm
                        nestedScrollView.smoothScrollTo(0, visibleHeight)
                    }
                )
            }

            billingClientManager.getInAppPurchasesLiveData().observe(this@DirectStoreThreeActivity) {
                // Any non-empty in-app purchase list closes the screen with RESULT_OK, whether or
                // not an item was selected.
                if (it.isNotEmpty()) {
                    this@DirectStoreThreeActivity.runSafely {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun getDirectStoreAdapter(): DirectStoreThreeAdapter {
        return storeAdapter
    }

    private fun direcStoreFrom(): DirectStoreFrom? {
        return DirectStoreFromHelper.from(dsCondition)
    }

    private fun logEvent() {
        direcStoreFrom()?.let { from ->
            DirectStoreTracking.dsFrom(from, buildExtras(from, intent))
        }
    }

    override fun getBillingManager(): BillingClientManager = billingClientManager
    override fun getDirectStoreName(): String = DirectStoreStyle.DIRECT_TWO_PACKAGES.value
    override fun getIsTestingDirectStore(): Boolean = DirectStoreDefaults.isTesting()
}
