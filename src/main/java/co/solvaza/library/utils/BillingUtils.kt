package co.solvaza.library.utils

import android.content.Context
import co.solvaza.library.R
import co.solvaza.library.extension.logException
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.VerifyStatus
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.BillingResult
import unnamed.SkuItem

// Helpers of BillingClientManager: purchase lists, product prices, and the manager's state updates.

/** Adds the purchase unless one with the same token is already in the list. */
fun MutableList<Purchase>.addPurchase(purchase: Purchase) {
    if (none { it.purchaseToken == purchase.purchaseToken }) add(purchase)
}

fun MutableList<Purchase>.addPurchases(purchases: List<Purchase>?) {
    purchases?.forEach { addPurchase(it) }
}

// The price that is charged after any free or introductory phase: the last pricing phase of the
// first offer, or the one-time price.
private fun ProductDetails.lastPricingPhase() =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

fun ProductDetails.formattedPrice(): String =
    lastPricingPhase()?.formattedPrice ?: oneTimePurchaseOfferDetails?.formattedPrice ?: ""

fun ProductDetails.priceValue(): Double? =
    (lastPricingPhase()?.priceAmountMicros ?: oneTimePurchaseOfferDetails?.priceAmountMicros)
        ?.let { it / 1_000_000.0 }

fun ProductDetails.currencyCode(): String? =
    lastPricingPhase()?.priceCurrencyCode ?: oneTimePurchaseOfferDetails?.priceCurrencyCode

fun List<ProductDetails.SubscriptionOfferDetails>?.firstOfferToken(): String =
    this?.firstOrNull()?.offerToken ?: ""

/** Google Play order ids look like GPA.1234-5678-9012-34567, renewals add "..N". */
fun String?.isValidOrderId(): Boolean =
    this != null && Regex("GPA\\.\\d{4}-\\d{4}-\\d{4}-\\d{5}(\\.\\.\\d+)?").matches(this)

/** Stores the product id of the active purchase; null clears it (not subscribed). */
fun SkuItem?.saveActiveSku(preferences: BaseSharePreference) {
    preferences.save(BaseSharePreference.KEY_ACTIVE_SKU, this?.skuDetails?.productId)
}

/** Puts the queried details into the list: a known product id is replaced, a new one added. */
fun mergeProductDetails(skuItems: MutableList<SkuItem>, products: List<ProductDetails>) {
    products.forEach { details ->
        val index = skuItems.indexOfFirst { it.skuDetails.productId == details.productId }
        if (index >= 0) {
            skuItems[index] = SkuItem(details, skuItems[index].purchases)
        } else {
            skuItems.add(SkuItem(details))
        }
    }
}

/** Gives each product the manager's purchases (in-app and subscription) that hold it. */
fun BillingClientManager.updateSkuPurchases(skuItems: MutableList<SkuItem>) {
    skuItems.forEach { item ->
        val productId = item.skuDetails.productId
        item.purchases = findPurchasesForSku(productId) + findSubPurchasesForSku(productId)
    }
}

/** Publishes the subscribed state and the products after a purchase check. */
fun BillingClientManager.notifyPurchaseState(skuItems: List<SkuItem>, purchase: Purchase?) {
    getPurchasedLiveData().postValue(isSubscribed())
    getSkuDetailsLiveData().postValue(skuItems)
}

/** Publishes the subscribed state known when the manager starts. */
fun BillingClientManager.syncBillingState() {
    getPurchasedLiveData().postValue(isSubscribed())
}

fun BillingClientManager.reportBillingUnavailable(unavailable: Boolean) {
    if (!unavailable) return
    getStatusLiveData().value?.connectionStatus = BillingStatus.CONNECT_FAIL
    getStatusLiveData().postValue(getStatusLiveData().value)
    logException(RuntimeException("Billing is unavailable on this device"))
}

/**
 * With no answer from the store, the last checked state stays: subscribed only while an active
 * product is stored.
 */
fun BillingClientManager.handlePurchaseQueryFailure(
    context: Context,
    pageType: Int,
    skuItems: MutableList<SkuItem>,
    preferences: BaseSharePreference
) {
    setSubscribed(preferences.isSubscribed())
    notifyPurchaseState(skuItems, null)
}

/**
 * True when there is no purchase to verify: the empty answer is counted as a finished check
 * (after both product types answer empty the active product is cleared) and nothing else runs.
 */
fun BillingClientManager.ensureNotEmpty(purchases: List<Purchase>?): Boolean {
    if (!purchases.isNullOrEmpty()) return false
    checkPurchasedStatusUpdated(true)
    return true
}

/**
 * Stand-in for the purchase verification server (not reachable here): it refuses every purchase.
 */
fun BaseSharePreference.verifyPurchase(
    context: Context,
    pageType: Int,
    purchase: Purchase?,
    isTestMode: Boolean,
    isInApp: Boolean
): Flow<BillingResult> = flow {
    emit(BillingResult(VerifyStatus.VERIFY_FAIL, context.getString(R.string.string_verify_fail)))
}
