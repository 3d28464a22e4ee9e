package unnamed

import co.solvaza.library.managers.AdjustEventTrackingManager
import co.solvaza.library.managers.BaseEventTrackingManager

/**
 * Sends the billing events to the app's event tracker and to Adjust; a purchase also goes to
 * Adjust as a payment.
 */
object EventTracker {
    fun track(event: PurchaseEvent) {
        BaseEventTrackingManager.instance?.logEvent(event)
        AdjustEventTrackingManager.getInstance()?.logEvent(event)
    }

    fun trackPurchase(event: PurchaseEvent, isInApp: Boolean) {
        BaseEventTrackingManager.instance?.logEvent(event)
        AdjustEventTrackingManager.getInstance()?.logEventPayment(event, isInApp)
    }
}
