/*
 * Records one purchase as a PurchaseEvent named "purchase_" followed by the product id, and passes
 * the order, token, price, SKU and time fields to the parent.
 */
package unnamed

import co.solvaza.library.objects.PaymentState
import co.solvaza.library.objects.PurchaseType

/**
 * A null payment state or purchase type becomes the DEFAULT enum name, and a null dsCondition
 * becomes "". The map is built once, when the object is created.
 */
data class PurchaseTracking(
    val productId: String,
    var orderIdPurchase: String?,
    var signaturePurchase: String?,
    var purchaseTokenPurchase: String?,
    var pricePurchase: Double?,
    var currencyPurchase: String?,
    var skuPurchase: String?,
    var purchaseTimePurchase: Long?,
    val paymentState: String?,
    val purchaseType: String?,
    var dsCondition: String?
) : PurchaseEvent(
    "purchase_${productId}",
    mapOf(
        "payment_state" to (paymentState ?: PaymentState.DEFAULT.name),
        "purchase_type" to (purchaseType ?: PurchaseType.DEFAULT.name),
        "ds_condition" to (dsCondition ?: ""),
    ),
    orderIdPurchase,
    signaturePurchase,
    purchaseTokenPurchase,
    pricePurchase,
    currencyPurchase,
    skuPurchase,
    purchaseTimePurchase
)
