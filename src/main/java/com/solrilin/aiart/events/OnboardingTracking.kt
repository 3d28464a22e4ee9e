/*
 * Logs the artwork picked during onboarding, sending its prompt text under the "value" key.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object OnboardingTracking {
    fun onArtSelect(prompt: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "onboarding_art_select",
                params = mapOf("value" to prompt)
            )
        )
    }
}
