/*
 * Purchase event purchase_start, sent with sku and ds_condition, then extraInfo, whose entries win
 * on a key clash.
 */
package unnamed

data class PurchaseStartEvent(
    val productId: String,
    val dsCondition: String,
    val extraInfo: Map<String, String>
) : PurchaseEvent(
    TYPE, (mapOf("sku" to productId, "ds_condition" to dsCondition) + extraInfo)
) {
    companion object {
        private const val TYPE = "purchase_start"
    }
}
