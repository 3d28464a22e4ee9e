/*
 * Helpers for resolving Koin dependencies, pulling digits from text, and reading prices and plan
 * type from billing products.
 */
package com.solrilin.aiart.utils

import co.solvaza.library.extension.toLongNumber
import co.solvaza.library.objects.SkuInfo
import com.android.billingclient.api.ProductDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Resolves T through a throwaway KoinComponent, so Koin must already be started.
 */
inline fun <reified T : Any> getKoinInstance() = object : KoinComponent {
    val value: T by inject()
}.value

/**
 * Strips every non-digit, so "$1,299" becomes 1299; a null conversion yields 0.
 */
fun String.getNumber() = Regex("[^0-9]").replace(this, "").toLongNumber() ?: 0L

fun ProductDetails.fetchPriceAmountMicros() : Long {
    // Only the first subscription offer and its last pricing phase are used; 0 when nothing
    // applies.
    val subscriptionOfferDetails = this.subscriptionOfferDetails?.firstOrNull()
    // Falls back to the one-time price when no subscription pricing phase is available
    return subscriptionOfferDetails?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros
        ?: this.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
}

fun SkuInfo.isPackageWeekly(): Boolean {
    return this.sku.skuDetails.productId.contains(".weekly")
}
