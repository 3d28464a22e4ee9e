package co.solvaza.library.objects

import unnamed.SkuItem

/**
 * A store product (billing details and purchases) with its remote store item config.
 */
data class SkuInfo(val sku: SkuItem, val iap: IAPItem) {
    val isPromoted: Boolean
        get() = iap.isPromoted
}
