/*
 * Sends every app event through one point. A null event is ignored. If no manager instance exists,
 * the event is silently dropped. Exceptions are logged through Timber and are not rethrown.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.EventInfo
import timber.log.Timber

object Tracker {
    fun logEvent(event: EventInfo?) {
        event ?: return
        try {
            BaseEventTrackingManager.instance?.logEvent(event)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
