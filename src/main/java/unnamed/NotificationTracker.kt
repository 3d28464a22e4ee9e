package unnamed

object NotificationTracker {
    fun trackPermission(allowed: Boolean) {
        // Both outcomes share one event name, and only the value field tells them apart.
        val value = if (allowed) "noti_allow" else "noti_notallow"
        Analytics.logEvent(PurchaseEvent("noti_action", mapOf("value" to value)))
    }

    fun trackImpression() {
        Analytics.logEvent(PurchaseEvent("noti_impression", emptyMap()))
    }
}
