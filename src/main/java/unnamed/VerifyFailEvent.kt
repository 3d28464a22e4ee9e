/*
 * A PurchaseEvent of type verify_fail whose parameters hold the verify type's name and the
 * order-id flag, both as strings.
 */
package unnamed

import co.solvaza.library.objects.TypeVerify

data class VerifyFailEvent(
    val typeVerify: TypeVerify,
    val isValidOrderId: Boolean = false
) : PurchaseEvent(
    TYPE, mapOf("verify_type" to typeVerify.name, "valid_order_id" to isValidOrderId.toString())
) {
    companion object {
        private const val TYPE = "verify_fail"
    }
}
