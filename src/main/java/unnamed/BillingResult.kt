/*
 * Mutable holder for the outcome of a billing flow: verification, billing, payment and purchase
 * states plus a result text. Every secondary constructor first delegates to the empty one, so any
 * field it does not set keeps its declared start or default value.
 */
package unnamed

import co.solvaza.library.objects.BillingStatus
import co.solvaza.library.objects.PaymentState
import co.solvaza.library.objects.PurchaseState
import co.solvaza.library.objects.PurchaseType
import co.solvaza.library.objects.VerifyStatus

class BillingResult {
    var verifyStatus: VerifyStatus = VerifyStatus.VERIFY_START
    /**
     * No constructor sets billingStatus, so it starts at START and changes only through the
     * property.
     */
    var billingStatus: BillingStatus = BillingStatus.START
    var paymentState: PaymentState = PaymentState.DEFAULT
    var purchaseState: PurchaseState = PurchaseState.DEFAULT
    var purchaseType = PurchaseType.DEFAULT
    var result: String = ""

    constructor()

    /**
     * When result is omitted it becomes "Error", not the empty string the no-argument constructor
     * leaves.
     */
    constructor(
        verifyStatus: VerifyStatus,
        paymentState: PaymentState = PaymentState.DEFAULT,
        purchaseState: PurchaseState = PurchaseState.DEFAULT,
        purchaseType: PurchaseType = PurchaseType.DEFAULT,
        result: String = "Error"
    ) : this() {
        this.purchaseType = purchaseType
        this.verifyStatus = verifyStatus
        this.paymentState = paymentState
        this.purchaseState = purchaseState
        this.result = result
    }

    constructor(verifyStatus: VerifyStatus, result: String = "Error"): this() {
        this.verifyStatus = verifyStatus
        this.result = result
    }
    /**
     * Only the result text is set here; every state stays at its default.
     */
    constructor(result: String): this() {
        this.result = result
    }
}
