/*
 * Supplies the shared behavior of a direct-store purchase screen; the subclass provides the layout
 * through onViewCreated and the highlight through setSelected. onCreate reads the launch extras
 * and logs where the store was opened from. setupView lets the subclass build its view and then
 * watches the billing manager's in-app purchases. onResume wires item clicks so that each tap
 * refreshes the billing config, records the choice and hands the item to onSkuInfoItemClick. A
 * purchase seen through either the purchase callback or the live data closes the screen with
 * RESULT_OK.
 */
package com.solrilin.aiart.ui.direct_store

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.events.DirectStoreFrom
import org.koin.android.ext.android.get
import com.solrilin.aiart.events.DirectStoreTracking
import com.solrilin.aiart.events.DirectStoreFromHelper
import unnamed.runSafely

abstract class CommondBaseDirectStoreActivity<T : ViewBinding>(clazz: Class<T>) :
    BaseDirectStoreActivity<T>(clazz) {

    private var dsCondition: String? = null
    private var isAutoShow = false
    /**
     * Resolved from Koin on first use; NONE mode skips synchronisation, so it assumes access from
     * a single thread.
     */
    private val billingClientManagerDelegate =
        lazy(LazyThreadSafetyMode.NONE) { get<BillingClientManager>() }
    private var extraInfo: Map<String, String> = mapOf()
    private var isSetFirstTime = false
    /**
     * Readable by subclasses but set only here, by the first non-empty SKU list or by a tapped
     * item.
     */
    var selectedItem: SkuInfo? = null
        private set

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // If the extra is missing or not a HashMap, the safe cast yields null and the map falls
        // back to empty.
        extraInfo = (intent?.extras?.get("KEY_EXTRA_INFO") as? HashMap<String, String>)
            ?.toMap() ?: emptyMap()
    }

    private fun setUpEvent() {
        val billingClientManager = billingClientManagerDelegate.value
        // this::class gives the runtime subclass name, so each concrete store reports itself; a
        // null condition is sent as an empty string.
        billingClientManager.updateConfig(
            this::class.java.simpleName,
            getDirectStoreName(),
            isAutoShow,
            dsCondition.orEmpty(),
            "",
            extraInfo
        )
    }

    abstract fun onViewCreated()
    abstract fun setSelected(position: Int)

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // A purchase closes the screen only once something has been selected, and an empty list is
        // ignored.
        selectedItem?.let {
            if (purchaseList.isNotEmpty()) {
                // Tracking is skipped when dsCondition maps to no DirectStoreFrom, but the screen
                // still finishes.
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
            // Example: for [in-app, promoted] the selected item is index 0 while the highlight
            // goes to index 1; with no promoted item the highlight is -1.
            val defaultIndexSelected =
                showingSkuDetail.indexOfFirst { it.isPromoted }.takeIf { it >= 0 }
            // An empty list leaves the flag false, so a later update can still apply the defaults.
            if (showingSkuDetail.isNotEmpty()) {
                isSetFirstTime = true
                setSelected(defaultIndexSelected ?: -1)
            }
        }
    }

    override fun getIsTestingDirectStore(): Boolean {
        return unnamed.DirectStoreDefaults.isTesting()
    }

    override fun getBillingManager(): BillingClientManager = billingClientManagerDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras must be loaded before logEvent, which reads dsCondition.
        loadIntentParams()
        logEvent()
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume; setUpEvent runs before the item is handed on, so the
        // billing manager holds this screen's config at that moment.
        getDirectStoreAdapter()?.setOnItemClick { position, item ->
            setUpEvent()
            selectedItem = item
            setSelected(position)
            onSkuInfoItemClick(this, billingClientManagerDelegate.value, item)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        onViewCreated()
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

    private fun logEvent() {
        direcStoreFrom()?.let {
            val extras = BaseDirectStoreActivity.buildExtras(it, intent)
            DirectStoreTracking.dsFrom(it, extras)
        }
    }
}
