/*
 * Records the user's actions on a gallery artwork through Tracker. Each method sends a fixed event
 * name, and only onTryStyle attaches a parameter. Every call goes through Tracker.logEvent, so a
 * missing tracking manager or a failing one never reaches the caller.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object DetailArtTracking {
    /**
     * Sends the fixed event name "gallery_save" with an empty parameter map.
     */
    fun onSave() {
        Tracker.logEvent(
            EventInfo(
                eventType = "gallery_save",
                params = emptyMap()
            )
        )
    }

    fun onShare() {
        Tracker.logEvent(
            EventInfo(
                eventType = "gallery_share",
                params = emptyMap()
            )
        )
    }

    fun onDelete() {
        Tracker.logEvent(
            EventInfo(
                eventType = "gallery_delete",
                params = emptyMap()
            )
        )
    }

    fun onSelect() {
        Tracker.logEvent(
            EventInfo(
                eventType = "gallery_select",
                params = emptyMap()
            )
        )
    }

    fun onViewAll() {
        Tracker.logEvent(
            EventInfo(
                eventType = "gallery_viewall",
                params = emptyMap()
            )
        )
    }

    /**
     * The style name is sent under the "value" key, the same key the other trackers use for their
     * single parameter.
     */
    fun onTryStyle(styleName: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = "try_this_style",
                params = mapOf("value" to styleName)
            )
        )
    }
}
