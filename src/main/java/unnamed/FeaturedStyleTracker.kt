/*
 * Logs a featured-style selection through Tracker as a PurchaseEvent whose "value" parameter holds
 * the style name.
 */
package unnamed

import com.solrilin.aiart.events.Tracker

object FeaturedStyleTracker {

    fun selectStyle(styleName: String) {
        Tracker.logEvent(
            PurchaseEvent(
                eventType = "featuredstyle_select",
                eventParam =
                mapOf(
                    "value" to styleName
                )
            )
        )
    }
}
