/*
 * A purchase screen that shows store items in a two-column grid with a full-width first cell,
 * preselects the first promoted item once the item list arrives, and closes with RESULT_OK once a
 * purchase shows up. onCreate reads the intent extras into fields and logs the entry event. The
 * overridden hooks supply the list, adapter and billing manager and react to item-list and
 * purchase updates. A click registered in onResume records the screen config, marks the item and
 * then either starts a purchase or opens subscription management.
 */
package com.solrilin.aiart.ui.direct_store

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreFourBinding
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

class DirectStoreFourActivity :
    BaseDirectStoreActivity<ActivityDirectStoreFourBinding>(
        ActivityDirectStoreFourBinding::class.java
    ) {

    private val billingClientManager: BillingClientManager by inject()
    /**
     * Set once, so later item-list updates never override the first preselection or the user's own
     * choice.
     */
    private var isSetFirstTime = false
    /**
     * Stays null until an item is picked or preselected, and handleOnPurchaseUpdated ignores
     * purchases while it is null.
     */
    private var selectedItem: SkuInfo? = null
    private var isAutoShow: Boolean = false
    private var dsCondition: String? = null
    private val storeAdapter: DirectStoreFourAdapter by lazy {
        DirectStoreFourAdapter()
    }
    private var extraInfo: Map<String, String> = emptyMap()
    override fun getDirectStoreName() = DirectStoreStyle.DIRECT_HALLOWEEN.value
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

        viewbinding.txtPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }

        viewbinding.txtTerms.setOnClickListener { openTerms() }

        viewbinding.txtSubscriptionTerm.text = getSubscriptionTermShort()
        GlideHelper.setImageResource(
            viewbinding.imgDescription,
            R.drawable.bg_direct_store_four_activity_description
        )
        GlideHelper.setImageResource(viewbinding.viewClose, R.drawable.ic_close_ds_three)


        // LiveData also replays its current value on observe, so a screen opened with an existing
        // in-app purchase closes at once.
        billingClientManager.getInAppPurchasesLiveData().observe(this) {
            if (it.isNotEmpty()) {
                safeBlock {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun getBillingManager(): BillingClientManager = billingClientManager
    override fun getListView(): RecyclerView = viewbinding.recyclerViewPurchase.apply {
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Only position 0 spans both columns. With five items the rows are [0], [1, 2]
                    // and [3, 4].
                    if (position == 0) return 2
                    return 1
                }
            }
            this.layoutManager = layoutManager
            // The count check keeps a repeated call from stacking a second decoration on the same
            // view.
            if (itemDecorationCount == 0) {
                addItemDecoration(DirectStoreThreeItemDecoration())
            }
        }
    override fun getIsTestingDirectStore(): Boolean {
            return BuildOption.TESTING_PURCHASE
        }
    override fun getDirectStoreAdapter(): DirectStoreFourAdapter = storeAdapter

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        selectedItem?.let {
            // A purchase is tracked only when dsCondition maps to a DirectStoreFrom, but the
            // screen closes either way.
            if (purchaseList.isNotEmpty()) {
                direcStoreFrom()?.let { from ->
                    DirectStoreTracking.dsPurchase(from, buildExtras(from, intent))
                }
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        if (isSetFirstTime.not() && showingSkuDetail.isNotEmpty()) {
            isSetFirstTime = true
            // Takes the first item that is either an INAPP product or promoted. If none matches,
            // the previous selection is kept.
            selectedItem =
                showingSkuDetail.firstOrNull { it.sku.skuDetails.productType == BillingClient.SkuType.INAPP || it.isPromoted }
                    ?: selectedItem

            val firstPromoteItem = showingSkuDetail.firstOrNull { it.isPromoted }
            // Yields -1 when no item is promoted, and that value goes to setSelected unchanged.
            val promoteIndex = showingSkuDetail.indexOfFirst { it == firstPromoteItem }
            storeAdapter.setSelected(promoteIndex)

        }
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again on every resume. Tracking config is updated before the purchase
        // starts.
        getDirectStoreAdapter().setOnItemClick { position, item ->
            setUpEvent()
            selectedItem = item
            storeAdapter.setSelected(position)
            onSkuInfoItemClick(item)
        }
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // The cast is unchecked. A missing extra or a non-HashMap value leaves an empty map.
        extraInfo =
            (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)?.toImmutableMap()
                ?: emptyMap()
    }

    private fun direcStoreFrom(): DirectStoreFrom? {
        return DirectStoreFromHelper.from(dsCondition)
    }

    private fun logEvent() {
        direcStoreFrom()?.let { from ->
            DirectStoreTracking.dsFrom(from, buildExtras(from, intent))
        }
    }

    private fun onSkuInfoItemClick(item: SkuInfo) {
        val listItem = AppSettings.iapItems()
        // A null purchases list counts as no auto-renewing purchase.
        val autoRenews = item.sku.purchases?.filter { it.isAutoRenewing }
        if (autoRenews.isNullOrEmpty()) {
            val purchases = billingClientManager.getInAppPurchasesLiveData().value ?: emptyList()
            // Owners of a lifetime item are not offered another purchase
            val hasLifetimePurchase = purchases.firstOrNull {
                // Matches when any owned purchase contains a product that the app settings mark as
                // lifetime. In that case a click launches nothing.
                listItem.any { configItemIAP ->
                    configItemIAP.isLifetime && it.products.contains(configItemIAP.item)
                }
            } != null

            if (hasLifetimePurchase.not()) {
                // The last sku of a running auto-renewing purchase is passed along with the new one
                val hasAutoRenewPurchase = purchases.find { it.isAutoRenewing }
                // nameItem is null when there is no auto-renewing purchase or it has no products.
                // For products [a, b] it is b.
                val nameItem = if (hasAutoRenewPurchase?.products.isNullOrEmpty()) {
                    null
                } else {
                    hasAutoRenewPurchase?.products?.last()
                }
                billingClientManager.launchPurchaseFlow(
                    this,
                    item.sku,
                    nameItem
                )
            }
        } else {
            // The clicked item already has an auto-renewing purchase, so its product id goes to
            // subscription management instead of a new purchase.
            val itemAutoRenewSubscription = item.sku.skuDetails
            billingClientManager.createManageSubscriptionIntent(itemAutoRenewSubscription.productId)
        }
    }

    private fun setUpEvent() {
        // A null dsCondition is sent as an empty string.
        billingClientManager.updateConfig(
            this::class.java.simpleName,
            getDirectStoreName(),
            isAutoShow,
            dsCondition ?: "",
            "",
            extraInfo
        )
    }
}
