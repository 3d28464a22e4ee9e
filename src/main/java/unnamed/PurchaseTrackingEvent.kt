/*
 * Purchase event purchase_tracking: each field becomes a snake_case parameter, with productId sent
 * as sku.
 */
package unnamed

/**
 * extraInfo is merged last, so a key such as period in it replaces the period argument.
 */
data class PurchaseTrackingEvent(
    val pageName: String,
    val dsName: String,
    val productId: String,
    val dsCondition: String,
    val extraInfo: Map<String, String>,
    val period: String,
    val verifyType: String,
    val failureType: String
) : PurchaseEvent(
    TYPE,
    mapOf(
        "page_name" to pageName,
        "ds_name" to dsName,
        "sku" to productId,
        "ds_condition" to dsCondition,
        "period" to period,
        "verify_type" to verifyType,
        "failure_type" to failureType
    ) + extraInfo
) {
    companion object {
        private const val TYPE = "purchase_tracking"
    }
}
