/*
 * Logs notification permission choices and impressions through Tracker as PurchaseEvents.
 */
package unnamed

import com.solrilin.aiart.events.Tracker

object NotificationTracker {
    fun trackPermission(allowed: Boolean) {
        // Both outcomes share one event name and differ only by value.
        val value = if (allowed) "noti_allow" else "noti_notallow"
        Tracker.logEvent(PurchaseEvent("noti_action", mapOf("value" to value)))
    }

    fun trackImpression() {
        Tracker.logEvent(PurchaseEvent("noti_impression", emptyMap()))
    }
}
