/*
 * Event info for a purchase, passing type and parameters to EventInfo and holding optional mutable
 * purchase details.
 */
package unnamed

import co.solvaza.library.managers.EventInfo

open class PurchaseEvent(
    eventType: String,
    var eventParam: Map<String, String>,
    var orderId: String? = null,
    var signature: String? = null,
    var purchaseToken: String? = null,
    var price: Double? = null,
    var currency: String? = null,
    var sku: String? = null,
    var purchaseTime: Long? = null
) : EventInfo(eventType, eventParam)
