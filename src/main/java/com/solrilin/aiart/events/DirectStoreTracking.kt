/*
 * Logs how the user reached the direct store and what they bought there. The event name comes from
 * the DirectStoreFrom extension functions.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object DirectStoreTracking {
    /**
     * When no parameter map is passed, or null is passed, an empty map is sent.
     */
    fun dsFrom(from: DirectStoreFrom, eventParam: Map<String, String>? = null) {
        Tracker.logEvent(
            EventInfo(
                eventType = from.eventFrom(),
                params = eventParam ?: emptyMap()
            )
        )
    }

    fun dsPurchase(from: DirectStoreFrom, eventParam: Map<String, String>? = null) {
        Tracker.logEvent(
            EventInfo(
                eventType = from.eventPurchase(),
                params = eventParam ?: emptyMap()
            )
        )
    }
}
