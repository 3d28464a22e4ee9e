/*
 * Logs featuredstyle_select through Tracker, with the chosen style name under the value key.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object FeaturedStyleTracking {
    fun onFeaturedStyleSelect(styleName: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "featuredstyle_select",
                params = mapOf("value" to styleName)
            )
        )
    }
}
