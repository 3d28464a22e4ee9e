package co.solvaza.library.managers

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import com.android.billingclient.api.Purchase

/**
 * Feeds a direct store screen from the billing manager. Every product list update is split into
 * all products and the ones the store config of dsType shows (in the config's order); the
 * adapter gets the shown ones. Purchase updates are passed on as they come.
 */
abstract class DirectStoreManager(
    private val activity: Activity,
    private val billingManager: BillingClientManager,
    private val adapter: BaseDirectStoreAdapter<*>,
    private val isTesting: Boolean,
    private val dsType: String,
    private val listView: RecyclerView?,
    private val simpleName: String,
    private val dsName: String,
    private val isAutoShow: Boolean,
    private val dsCondition: String,
    private val extraInfo: Map<String, String>
) {
    private var isPurchased = false

    fun start() {
        listView?.let { adapter.setRecycleView(it) }
        val owner = activity as LifecycleOwner
        billingManager.getSkuDetailsLiveData().observe(owner) { skuItems ->
            val app = BaseApplication.instance
            val iapItems = IAPItem.parseList(app.getIapItemJsonConfig())
            val full = skuItems.map { sku ->
                val id = sku.skuDetails.productId
                SkuInfo(sku, iapItems.find { it.item == id } ?: IAPItem(item = id))
            }
            val shownIds = StoreConfigItem.parse(app.getDirectStoreJsonConfig(), dsType)?.items.orEmpty()
            val showing = shownIds.mapNotNull { id -> full.find { it.sku.skuDetails.productId == id } }
            adapter.updateList(showing)
            onSkuListUpdated(full, showing)
        }
        billingManager.getInAppPurchasesLiveData().observe(owner) { purchases ->
            if (purchases.isNotEmpty()) isPurchased = true
            onPurchaseUpdated(purchases)
        }
    }

    /**
     * What the user did on this store, logged when the screen closes.
     */
    fun getTrackingEvent(): EventInfo? = EventInfo(
        "ds_tracking",
        mapOf(
            "ds_name" to dsName,
            "ds_type" to dsType,
            "ds_condition" to dsCondition,
            "screen" to simpleName,
            "auto_show" to isAutoShow.toString(),
            "testing" to isTesting.toString(),
            "purchased" to isPurchased.toString()
        ) + extraInfo
    )

    abstract fun onSkuListUpdated(fullSkus: List<SkuInfo>, showingSkus: List<SkuInfo>)

    abstract fun onPurchaseUpdated(purchasedList: List<Purchase>)
}
