/*
 * Logs one discord_select event, with an empty parameter map, through Tracker.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object DiscordTracking {
    fun onClickDiscordIcon() {
        Tracker.logEvent(
            EventInfo(
                eventType = "discord_select",
                params = emptyMap()
            )
        )
    }
}
