/*
 * Sends API outcome events through Tracker: api_error with the failure message, and api_success
 * with the message and processing time.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object APIRequestTracking {
    fun onError(message: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "api_error",
                params = mapOf("message" to message)
            )
        )
    }
    /**
     * processingTime is logged as text, exactly as the caller formats it.
     */
    fun onArtRequestResult(message: String, processingTime: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "api_success",
                params = mapOf("message" to message, "processingTime" to processingTime)
            )
        )
    }
}
