/*
 * Checks that the screen and highlighted-artwork tracking calls reach whatever
 * BaseEventTrackingManager.instance holds. It installs a recording subclass, fires the events, and
 * compares the recorded event types and parameters in call order.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.EventInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingTest {
    @Test
    fun screenAndStyleEventsReachTheTrackingManager() {
        val seen = mutableListOf<EventInfo>()
        // Replacing the shared instance before any event fires makes the calls below land in seen.
        // It is set back to null at the end so later tests do not record into this list.
        BaseEventTrackingManager.instance = object : BaseEventTrackingManager() {
            override fun logEvent(event: EventInfo) {
                seen += event
            }
        }
        ScreenTracking.onScreenGallery()
        HighlightedArtworkTracking.onSelectPrompt("a red fox")
        // A null event must add nothing: the expected list has exactly two entries.
        Tracker.logEvent(null)
        assertEquals(listOf("screen_gallery", "highlightedartwork_select"), seen.map { it.eventType })
        assertEquals(mapOf("base_prompt" to "a red fox"), seen[1].params)
        BaseEventTrackingManager.instance = null
    }
}
