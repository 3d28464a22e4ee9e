/*
 * Gives the store screen the billing manager's product and purchase LiveData and passes a chosen
 * product to the manager's purchase flow. Both fields are read from the manager once, when the
 * view model is built.
 */
package co.solvaza.library.views.store

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import co.solvaza.library.managers.BillingClientManager
import com.android.billingclient.api.Purchase
import unnamed.SkuItem

/**
 * The store screen's products and purchases, read from the billing manager.
 */
class StoreViewModelCommon(
    application: Application,
    private val billingManager: BillingClientManager
) : AndroidViewModel(application) {
    val skuList: LiveData<List<SkuItem>> = billingManager.getSkuDetailsLiveData()
    val purchaseList: LiveData<List<Purchase>> = billingManager.getInAppPurchasesLiveData()

    fun buy(activity: Activity, sku: SkuItem) {
        billingManager.launchPurchaseFlow(activity, sku, null)
    }
}
