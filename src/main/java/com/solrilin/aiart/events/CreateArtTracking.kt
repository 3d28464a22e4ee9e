/*
 * Logs art-creation events through Tracker, each as an EventInfo with a fixed event type and
 * string parameters.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.trackingCode

object CreateArtTracking {
    fun onAddNew() {
        Tracker.logEvent(
            EventInfo(
                eventType = "add_button",
                params = emptyMap()
            )
        )
    }

    /**
     * Records the base prompt and style name, and logs the aspect as its trackingCode() string
     * rather than as the Aspect object.
     */
    fun onCreate(prompt: String, artStyleName: String, aspect: Aspect) {
        Tracker.logEvent(
            EventInfo(
                eventType = "create",
                params = mapOf(
                    "base_prompt" to prompt,
                    "art_style" to artStyleName,
                    "aspect" to aspect.trackingCode()
                )
            )
        )
    }

    /**
     * Logs the chosen inspiration prompt under the generic value key.
     */
    fun onInspirationSelect(prompt: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "inspiration_select",
                params = mapOf("value" to prompt)
            )
        )
    }
}
