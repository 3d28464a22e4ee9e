package unnamed

/**
 * Preference keys and limits of the billing manager.
 */
object BillingKeys {
    fun getTrackingConfigKey() = "BILLING_TRACKING_CONFIG"

    fun getLastPurchaseKey() = "BILLING_LAST_PURCHASE"

    fun getVerifyConfigKey() = "BILLING_VERIFY_CONFIG"

    fun getOrderIdKey() = "order_id"

    /** Purchase queries run once per product type (in-app and subscription). */
    fun getPurchaseCheckLimit() = 2
}
