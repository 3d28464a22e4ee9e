// Stand-in for the Adjust SDK's event types (com.adjust.sdk, not served): a tracked event, a Play
// Store subscription and an ad revenue record, each holding what the app sets.
package com.adjust.sdk

class AdjustEvent(val eventToken: String?) {
    var callbackParameters: Map<String, String>? = null
    var partnerParameters: Map<String, String>? = null
    var orderId: String? = null
    var currency: String? = null
    var revenue: Double? = null
}

class AdjustPlayStoreSubscription(
    val price: Long,
    val currency: String?,
    val sku: String?,
    val orderId: String?,
    val signature: String?,
    val purchaseToken: String?
) {
    internal var time: Long = 0

    fun setPurchaseTime(purchaseTime: Long) {
        time = purchaseTime
    }
}

class AdjustAdRevenue(val source: String) {
    internal var amount: Double? = null
    internal var currency: String? = null
    internal var network: String? = null
    internal var unit: String? = null
    internal var placement: String? = null

    fun setRevenue(revenue: Double?, currencyCode: String?) {
        amount = revenue
        currency = currencyCode
    }

    fun setAdRevenueNetwork(adRevenueNetwork: String?) {
        network = adRevenueNetwork
    }

    fun setAdRevenueUnit(adRevenueUnit: String?) {
        unit = adRevenueUnit
    }

    fun setAdRevenuePlacement(adRevenuePlacement: String?) {
        placement = adRevenuePlacement
    }
}
