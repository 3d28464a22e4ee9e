/*
 * Shows a purchase screen that lists SKUs from the shared billing manager, preselects an item when
 * the first non-empty list arrives, and closes with RESULT_OK once a purchase is reported.
 * onCreate reads the intent extras before it logs the entry event, so tracking sees the condition
 * and the extra map. Tapping an item first pushes these values into the billing manager config and
 * then starts the purchase. Purchases can arrive through handleOnPurchaseUpdated or through the
 * manager's in-app purchase LiveData, and either path finishes the activity.
 */
package com.solrilin.aiart.ui.direct_store

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.Purchase
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ActivityDirectStoreThreeBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.setBackgroundDrawableResource
import com.solrilin.aiart.ui.views.DirectStoreWomboSimpleDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.DirectStoreDefaults
import unnamed.runSafely
import com.solrilin.aiart.events.DirectStoreTracking
import com.solrilin.aiart.events.DirectStoreFromHelper

class DirectStoreWomboSimpleActivity :
    BaseDirectStoreActivity<ActivityDirectStoreThreeBinding>(ActivityDirectStoreThreeBinding::class.java) {

    private var dsCondition: String? = null
    private val billingClientManager: BillingClientManager by inject()
    private val storeAdapter by lazy {
        DirectStoreWomboSimpleAdapter()
    }
    private var selectedItem: SkuInfo? = null
    /**
     * Makes handleOnSkuListUpdate apply its initial selection only once, so later list updates
     * keep the user's choice.
     */
    private var isSetFirstTime = false
    private var isAutoShow: Boolean = false
    private var extraInfo: Map<String, String> = emptyMap()

    private fun loadIntentParams() {
        isAutoShow = intent.getBooleanExtra("KEY_IS_AUTO_SHOW", false)
        dsCondition = intent.getStringExtra("KEY_DS_CONDITION")
        // The extra is used only when it is a HashMap. If it is missing or has any other type,
        // extraInfo becomes an empty map.
        val extra = (intent?.extras)?.get("KEY_EXTRA_INFO")
        @Suppress("UNCHECKED_CAST")
        extraInfo = (extra as? java.util.HashMap<String, String>)?.toMap() ?: emptyMap()
    }

    private fun setUpEvent() {
        val activityName = this::class.java.simpleName
        billingClientManager.updateConfig(
            activityName,
            getDirectStoreName(),
            isAutoShow,
            dsCondition ?: "",
            "",
            extraInfo
        )
    }

    override fun handleOnPurchaseUpdated(purchaseList: List<Purchase>) {
        // Purchase callbacks are ignored until an item is selected, for example when no "inapp" or
        // promoted item was found and the user has not tapped a row.
        if (selectedItem == null || purchaseList.isEmpty()) return

        // Tracking runs only when dsCondition maps to a DirectStoreFrom. The result and finish
        // still happen when it does not.
        direcStoreFrom()?.let {
            DirectStoreTracking.dsPurchase(it, buildExtras(it, intent))
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun handleOnSkuListUpdate(
        fullSkuDetail: List<SkuInfo>,
        showingSkuDetail: List<SkuInfo>
    ) {
        if (isSetFirstTime || showingSkuDetail.isEmpty()) return
        isSetFirstTime = true
        // Picks the first item whose sku.skuDetails.productType is "inapp" or that is promoted. If none matches,
        // selectedItem stays null.
        showingSkuDetail.find {
            it.sku.skuDetails.productType == "inapp" || it.isPromoted
        }?.let { selectedItem = it }

        // indexOfFirst gives -1 when nothing is promoted, which matches the adapter's unselected
        // value. The highlight follows only the promoted item, so with an "inapp" item at 0 and a
        // promoted item at 2, selectedItem is row 0 while row 2 is highlighted.
        val promotedIndex = showingSkuDetail.indexOfFirst { it.isPromoted }
        storeAdapter.setSelected(promotedIndex)
    }

    override fun getBillingManager(): BillingClientManager {
        return billingClientManager
    }

    override fun getIsTestingDirectStore(): Boolean {
        return DirectStoreDefaults.isTesting()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before logEvent, because logEvent reads dsCondition.
        loadIntentParams()
        logEvent()
        setBackgroundDrawableResource(R.drawable.bg_direct_store_three_full, false)
    }

    /**
     * Item count last seen by the data observer. Starting at -1 makes the first onChanged refresh
     * the term view.
     */
    private var itemsSize = -1

    override fun onResume() {
        super.onResume()
        // setUpEvent runs before the purchase call, so the billing config carries this screen's
        // name, auto-show flag and condition at purchase time.
        getDirectStoreAdapter().setOnItemClick { position, item ->
            setUpEvent()
            selectedItem = item
            storeAdapter.setSelected(position)
            onSkuInfoItemClick(this, billingClientManager, item)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding.apply {
            viewClose.setOnClickListener {
                finish()
            }

            txtPrivacyPolicy.setOnClickListener {
                this@DirectStoreWomboSimpleActivity.openPrivacyPolicy()
            }

            txtTerms.setOnClickListener {
                this@DirectStoreWomboSimpleActivity.openTerms()
            }

            storeAdapter.registerAdapterDataObserver(object :
                androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // The term text is rebuilt only when the item count changes. Selection changes
                    // from setSelected also fire onChanged through notifyDataSetChanged, but they
                    // leave it alone.
                    if (itemsSize != storeAdapter.itemCount) {
                        subscriptionTermView.setSubscriptionTermInformation(storeAdapter.items)
                        itemsSize = storeAdapter.itemCount
                    }
                }
            })

            // After layout settles, scroll past both banners if the terms are not visible
            lifecycleScope.launch {
                delay(1000)
                doesNeedToAutoScroll(
                    nestedScrollView,
                    subscriptionTermView
                ) {
                    // The offset is the first banner's height plus both banners' top margins. For
                    // example, a height of 600 px with margins of 16 and 24 px scrolls to y = 640.
                    val itemBannerOffset =
                        imgBanner1.measuredHeight + ((imgBanner1.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((imgBanner2.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    nestedScrollView.smoothScrollTo(0, itemBannerOffset)
                }
            }

            // A second purchase path: any non-empty in-app purchase list closes the screen with
            // RESULT_OK, whether or not an item was selected here.
            billingClientManager.inAppPurchasesLiveData.observe(this@DirectStoreWomboSimpleActivity) { purchasedList ->
                if (purchasedList.isNotEmpty()) {
                    this@DirectStoreWomboSimpleActivity.runSafely {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun getListView(): androidx.recyclerview.widget.RecyclerView {
        return viewbinding.recyclerViewPurchase.apply {
            // The count check stops repeated calls from stacking another decoration on the list.
            if (itemDecorationCount == 0) {
                addItemDecoration(DirectStoreWomboSimpleDecoration())
            }
        }
    }

    override fun getDirectStoreAdapter(): DirectStoreWomboSimpleAdapter {
        return storeAdapter
    }

    override fun getDirectStoreName(): String {
        return DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS.value
    }

    /**
     * A null result turns off the tracking calls in both logEvent and handleOnPurchaseUpdated.
     */
    private fun direcStoreFrom(): DirectStoreFrom? = DirectStoreFromHelper.from(dsCondition)

    private fun logEvent() {
        direcStoreFrom()?.let { DirectStoreTracking.dsFrom(it, buildExtras(it, intent)) }
    }
}
