/*
 * Logs two highlighted-artwork events through Tracker: a prompt choice and a style choice.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object HighlightedArtworkTracking {
    /**
     * Uses the base_prompt key, as CreateArtTracking.onCreate does, rather than value.
     */
    fun onSelectPrompt(prompt: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "highlightedartwork_select",
                params = mapOf("base_prompt" to prompt)
            )
        )
    }

    /**
     * Puts the style name under value, as FeaturedStyleTracking does.
     */
    fun onSelectStyle(styleName: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "highlightedartwork_select_style",
                params = mapOf("value" to styleName)
            )
        )
    }
}
