/*
 * Logs a tap on the image input under the fixed event name "imageinput_tap", with no parameters.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object InputImageTracking {
    fun onTap() {
        Tracker.logEvent(
            EventInfo(
                eventType = "imageinput_tap",
                params = emptyMap()
            )
        )
    }
}
