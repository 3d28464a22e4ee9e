/*
 * Logs history events through Tracker: opening history with no parameters, and picking an entry
 * with its prompt under the value key.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object HistoryPromptTracking {
    fun onHistorySelect() {
        Tracker.logEvent(
            EventInfo(
                eventType = "history_select",
                params = emptyMap()
            )
        )
    }

    /**
     * Sends the full prompt text as the parameter value.
     */
    fun onHistoryContentSelect(prompt: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "history_content_select",
                params = mapOf("value" to prompt)
            )
        )
    }
}
