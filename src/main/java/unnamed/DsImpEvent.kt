/*
 * Purchase event ds_imp, sent with ds_condition plus extraInfo, whose entries win on a key clash.
 */
package unnamed

data class DsImpEvent(
    val dsCondition: String,
    val extraInfo: Map<String, String>
) : PurchaseEvent(
    TYPE, (mapOf("ds_condition" to dsCondition) + extraInfo)
) {
    companion object {
        private const val TYPE = "ds_imp"
    }
}
