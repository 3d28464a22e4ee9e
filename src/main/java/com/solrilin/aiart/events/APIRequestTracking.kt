package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object APIRequestTracking {
    /**
     * Logs api_error with the message as its only parameter.
     */
    fun onError(message: String) {
        Tracker.logEvent(
            EventInfo(
                eventName = "api_error",
                eventParam = mapOf("message" to message)
            )
        )
    }
    /**
     * processingTime is logged as given; the caller sets its format and unit.
     */
    fun onArtRequestResult(message: String, processingTime: String) {
        Tracker.logEvent(
            EventInfo(
                eventName = "api_success",
                eventParam = mapOf("message" to message, "processingTime" to processingTime)
            )
        )
    }
}
