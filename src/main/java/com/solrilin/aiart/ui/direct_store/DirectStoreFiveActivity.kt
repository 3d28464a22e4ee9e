/*
 * Paywall screen that lists purchasable SKUs in a two-column grid and starts billing for the item
 * the user taps. onCreate reads the intent extras and logs where the screen was opened from, and
 * the overridden hooks hand the billing manager, grid and adapter to the base activity. The first
 * non-empty SKU list preselects an item, and each tap first sends the screen context to the
 * billing manager, then buys or opens subscription management. Any purchase update with a selected
 * item, or a non-empty in-app purchase list, closes the screen with RESULT_OK.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreFiveBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.events.DirectStoreFromHelper
import com.solrilin.aiart.events.DirectStoreTracking
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ext.safeBlock
import unnamed.AppSettings
import com.solrilin.aiart.ui.views.DirectStoreThreeItemDecoration
import okhttp3.internal.toImmutableMap
import org.koin.android.ext.android.inject
import unnamed.BuildOption

class DirectStoreFiveActivity :
    BaseDirectStoreActivity<ActivityDirectStoreFiveBinding>(ActivityDirectStoreFiveBinding::class.java) {

    override fun getDirectStoreName(): String = DirectStoreStyle.DIRECT_8_1.value

    private var dsCondition: String? = null
    private var extraInfo: Map<String, String> = mapOf()
    private var selectedItem: SkuInfo? = null

    private val billingClientManager: BillingClientManager by inject()

    private val storeAdapter: DirectStoreFiveAdapter by lazy { DirectStoreFiveAdapter() }

    private var isAutoShow = false

    /**
     * Set on the first non-empty SKU list so later list updates never override the preselection or
     * the user's choice.
     */
    private var isSetFirstTime = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentParams()
        logEvent()
        setFullscreen(viewbinding.rootView)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.viewClose.setOnClickListener {
            finish()
        }

        viewbinding.txtPrivacyPolicy.setOnClickListener {
            openPrivacyPolicy()
        }
        viewbinding.txtTerms.setOnClickListener {
            openTerms()
        }

        viewbinding.txtSubscriptionTerm.setText(getSubscriptionTermShort())

        GlideHelper.setImageResource(viewbinding.imgDescription, R.drawable.bg_direct_store_five_activity_description)

        GlideHelper.setImageResource(viewbinding.viewClose, R.drawable.ic_close_ds_three)

        // LiveData replays its current value on observe, so a user who already has in-app
        // purchases sees the screen close right away.
        billingClientManager.getInAppPurchasesLiveData().observe(this) { purchases ->
            if (purchases.isNotEmpty()) {
                safeBlock {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getListView(): RecyclerView? {
        val grid = viewbinding.recyclerViewPurchase
        // Two spans per row: position 0 takes both, positions 1 and 2 share the next row, 3 and 4
        // the one after.
        val layoutManager = GridLayoutManager(grid.context, 2)
        // The first item takes the full row width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0 -> 2
                    else -> 1
                }
            }
        }
        grid.layoutManager = layoutManager
        // Guards against stacking another decoration, with its extra spacing, each time this
        // method runs.
        if (grid.itemDecorationCount == 0) {
            grid.addItemDecoration(DirectStoreThreeItemDecoration())
        }
        return grid
    }

    override fun getIsTestingDirectStore(): Boolean {
        return BuildOption.TESTING_PURCHASE
    }

    override fun getDirectStoreAdapter(): DirectStoreFiveAdapter {
        return storeAdapter
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Purchases that arrive before any item is selected, by preselection or tap, are ignored
        // here.
        if (selectedItem != null && purchaseList.isNotEmpty()) {
            direcStoreFrom()?.let { from ->
                DirectStoreTracking.dsPurchase(from, buildExtras(from, intent))
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        if (isSetFirstTime || showingSkuDetail.isEmpty()) return
        isSetFirstTime = true

        // The purchase target is the first in-app item or promoted item, whichever comes first in
        // the list.
        showingSkuDetail.firstOrNull {
            it.sku.skuDetails.productType == BillingClient.SkuType.INAPP || it.isPromoted
        }?.let {
            this.selectedItem = it
        }

        // The highlight uses only the promoted item, so with [in-app A, promoted B] A is selected
        // but index 1 is highlighted; with no promoted item indexOf(null) gives -1.
        val selectedItem =
            showingSkuDetail.firstOrNull { it.isPromoted }
        val selectedIndex = showingSkuDetail.indexOf(selectedItem)
        storeAdapter.setSelected(selectedIndex)
    }

    override fun onResume() {
        super.onResume()
        // setUpEvent runs before onSkuInfoItemClick so the billing manager has this screen's
        // context before any purchase flow starts.
        getDirectStoreAdapter().setOnItemClick { i, item ->
            setUpEvent()
            this.selectedItem = item
            storeAdapter.setSelected(i)

            onSkuInfoItemClick(item)
        }
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        val args = intent?.extras?.get("KEY_EXTRA_INFO")
        // If the extra is missing or not a HashMap, the cast yields null and extraInfo becomes an
        // empty map.
        extraInfo = (args as? HashMap<String, String>)?.toImmutableMap() ?: emptyMap()
    }

    private fun direcStoreFrom(): DirectStoreFrom? {
        // A null result turns off the from and purchase tracking calls.
        return DirectStoreFromHelper.from(dsCondition)
    }

    private fun logEvent() {
        direcStoreFrom()?.let { from ->
            DirectStoreTracking.dsFrom(from, buildExtras(from, intent))
        }
    }

    private fun onSkuInfoItemClick(item: SkuInfo) {
        val iapItems: List<IAPItem> = AppSettings.iapItems()

        // An item with an auto-renewing purchase goes to subscription management instead of a new
        // purchase.
        val subscriptionList =
            item.sku.purchases?.filter { it.isAutoRenewing }
        if (subscriptionList.isNullOrEmpty()) {
            val purchaseList = billingClientManager.getInAppPurchasesLiveData().value ?: listOf()
            val purchaseLifeTime: Purchase? = purchaseList.firstOrNull { purchase ->
                iapItems.any { iap -> iap.item in purchase.products && iap.isLifetime }
            }
            // Nothing is launched when any owned purchase contains a product listed as lifetime in
            // AppSettings.iapItems.
            if (purchaseLifeTime == null) {
                val purchaseAutoRenew = purchaseList.firstOrNull { it.isAutoRenewing }
                // The last product of an existing auto-renewing purchase, if there is one, is
                // passed along with the chosen SKU.
                billingClientManager.launchPurchaseFlow(
                    this,
                    item.sku,
                    purchaseAutoRenew?.products?.lastOrNull()
                )
            }
        } else {
            val skuId = item.sku.skuDetails.productId
            billingClientManager.createManageSubscriptionIntent(skuId)
        }
    }

    private fun setUpEvent() {
        billingClientManager.updateConfig(
            this::class.java.simpleName,
            getDirectStoreName(),
            isAutoShow,
            dsCondition.orEmpty(),
            "",
            extraInfo
        )
    }
}
