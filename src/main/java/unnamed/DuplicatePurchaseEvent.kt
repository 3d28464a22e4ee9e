/*
 * Purchase event of type duplicate_purchase, logged without any parameters.
 */
package unnamed

class DuplicatePurchaseEvent : PurchaseEvent(TYPE, emptyMap()) {
    companion object {
        private const val TYPE = "duplicate_purchase"
    }
}
