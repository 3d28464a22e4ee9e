package unnamed

import co.solvaza.library.managers.EventInfo
import com.solrilin.aiart.events.Tracker

object ArtworkTracker {
    /**
     * A featured artwork opened from the feed; highlighted ones are tracked with their prompt.
     */
    fun trackArtworkClick() {
        Tracker.logEvent(EventInfo(eventType = "featuredartwork_select", params = emptyMap()))
    }
}
