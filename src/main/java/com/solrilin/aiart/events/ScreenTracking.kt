/*
 * Logs which screen is shown, one public method per screen. Each method passes its fixed event
 * name to onScreen.
 */
package com.solrilin.aiart.events

import co.solvaza.library.managers.EventInfo

object ScreenTracking {
    fun onScreenFeaturedArtworkDetail() {
        onScreen("screen_featuredartwork_detail")
    }

    fun onScreenHighlightedArtworkDetail() {
        onScreen("screen_highlightedartwork_detail")
    }

    fun onScreenGallery() {
        onScreen("screen_gallery")
    }

    fun onScreenGalleryDetail() {
        onScreen("screen_gallery_detail")
    }

    fun onScreenArtCreation() {
        onScreen("screen_art_creation")
    }

    fun onScreenFeed() {
        onScreen("screen_feed")
    }

    /**
     * Every screen event goes through Tracker with an empty parameter map.
     */
    private fun onScreen(eventType: String) {
        Tracker.logEvent(
            EventInfo(
                eventType = eventType,
                params = emptyMap()
            )
        )
    }
}
