/*
 * Shows the purchase screen registered as DIRECT_8_2: a two-column grid of SKUs whose first item
 * spans the full width, with close, privacy and terms links and a short subscription-term text. It
 * follows the same direct-store flow as the shared base. onCreate reads the launch extras, logs
 * the entry source and goes fullscreen, and the first non-empty SKU list preselects an item and
 * highlights a promoted one in DirectStoreSixAdapter. Each tapped item refreshes the billing
 * config and is handed to onSkuInfoItemClick, and a non-empty purchase update closes the screen
 * with RESULT_OK.
 */
package com.solrilin.aiart.ui.direct_store

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreSixBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ui.views.DirectStoreThreeItemDecoration
import org.koin.android.ext.android.get
import com.solrilin.aiart.events.DirectStoreTracking
import com.solrilin.aiart.events.DirectStoreFromHelper
import unnamed.runSafely

class DirectStoreSixActivity :
    BaseDirectStoreActivity<ActivityDirectStoreSixBinding>(ActivityDirectStoreSixBinding::class.java) {

    /**
     * Raw KEY_DS_CONDITION extra; DirectStoreFromHelper turns it into the tracking source, and
     * updateConfig receives it as an empty string when null.
     */
    private var dsCondition: String? = null
    private var isAutoShow = false
    /**
     * Koin lookup deferred to first use, without synchronisation because NONE mode is chosen.
     */
    private val billingClientManagerDelegate =
        lazy(LazyThreadSafetyMode.NONE) { get<BillingClientManager>() }
    private var extraInfo: Map<String, String> = mapOf()
    /**
     * Guards handleOnSkuListUpdate so the default selection is applied once rather than on every
     * list refresh.
     */
    private var isSetFirstTime = false
    private var selectedItem: SkuInfo? = null

    /**
     * Default lazy mode; the single adapter instance is shared by getDirectStoreAdapter and
     * getStoreAdapter.
     */
    private val storeAdapterDelegate = lazy {
        DirectStoreSixAdapter()
    }

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // A missing or differently typed extra falls back to an empty map through the safe cast.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)
            ?.toMap() ?: emptyMap()
    }

    private fun setUpEvent() {
        val billingClientManager = billingClientManagerDelegate.value
        // Sends the screen name, store style, auto-show flag, condition and extra info; the fifth
        // argument is always empty.
        billingClientManager.updateConfig(
            DirectStoreSixActivity::class.java.simpleName,
            getDirectStoreName(),
            isAutoShow,
            dsCondition.orEmpty(),
            "",
            extraInfo
        )
    }

    override fun getDirectStoreName() = DirectStoreStyle.DIRECT_8_2.value
    override fun getIsTestingDirectStore(): Boolean {
        return unnamed.DirectStoreDefaults.isTesting()
    }

    override fun getBillingManager(): BillingClientManager = billingClientManagerDelegate.value

    override fun getDirectStoreAdapter(): DirectStoreSixAdapter {
        return storeAdapterDelegate.value
    }

    override fun getListView(): RecyclerView {
        return viewbinding.recyclerViewPurchase.apply {
            // Two spans per row: for example, five items lay out as one full-width item followed
            // by two rows of two.
            val gridLayoutManager = GridLayoutManager(
                context,
                2
            )
            // The first item spans the full width
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) {
                        2
                    } else {
                        1
                    }
                }
            }
            layoutManager = gridLayoutManager

            // The count check adds the decoration only on the first call, so repeated calls don't
            // stack extra spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(DirectStoreThreeItemDecoration())
            }
        }
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Nothing happens until an item has been selected and the list is non-empty; tracking then
        // depends on dsCondition mapping to a source, but finishing does not.
        selectedItem?.let {
            if (purchaseList.isNotEmpty()) {
                direcStoreFrom()?.let { it2 ->
                    val extras = BaseDirectStoreActivity.buildExtras(it2, intent)
                    DirectStoreTracking.dsPurchase(
                        it2,
                        extras
                    )
                }
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    // Only on the first non-empty list: preselect the first in-app or promoted item
    // and highlight the promoted one.
    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        if (!isSetFirstTime) {
            val nextSku = showingSkuDetail.firstOrNull {
                it.sku.skuDetails.productType == com.android.billingclient.api.BillingClient.SkuType.INAPP || it.isPromoted
            }
            if (nextSku != null) {
                selectedItem = nextSku
            }
            val defaultIndexSelected =
                showingSkuDetail.indexOfFirst { it.isPromoted }.takeIf { it >= 0 }
            // Empty lists keep the flag false, so a later update still applies the defaults.
            if (showingSkuDetail.isNotEmpty()) {
                isSetFirstTime = true
                getStoreAdapter().setSelected(defaultIndexSelected ?: -1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before logEvent, which needs dsCondition.
        loadIntentParams()
        logEvent()

        setFullscreen(viewbinding.rootView)
    }

    override fun onResume() {
        super.onResume()
        // Replaced on every resume; setUpEvent refreshes the billing config before the tapped item
        // reaches onSkuInfoItemClick, and the highlight moves to the tapped position.
        getDirectStoreAdapter().setOnItemClick { position, item ->
            setUpEvent()
            selectedItem = item
            getStoreAdapter().setSelected(position)
            onSkuInfoItemClick(this, billingClientManagerDelegate.value, item)
        }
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

        viewbinding.txtSubscriptionTerm.text = getSubscriptionTermShort()

        GlideHelper.setImageResource(
            viewbinding.imgDescription,
            R.drawable.bg_direct_store_six_activity_description
        )

        GlideHelper.setImageResource(
            viewbinding.viewClose,
            R.drawable.ic_close_ds_three
        )

        // Observed with this activity as lifecycle owner, so it stops when the activity is
        // destroyed; any non-empty list ends the screen even with no selected item, unlike
        // handleOnPurchaseUpdated.
        billingClientManagerDelegate.value.inAppPurchasesLiveData.observe(this) { purchases ->
            if (purchases.isNotEmpty()) {
                runSafely {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun direcStoreFrom(): DirectStoreFrom? {
        return DirectStoreFromHelper.from(dsCondition)
    }

    private fun getStoreAdapter(): DirectStoreSixAdapter = storeAdapterDelegate.value


    /**
     * Called from onCreate to record which source opened the store; skipped when the condition has
     * no mapping.
     */
    private fun logEvent() {
        direcStoreFrom()?.let {
            val extras = BaseDirectStoreActivity.buildExtras(it, intent)
            DirectStoreTracking.dsFrom(it, extras)
        }
    }
}
