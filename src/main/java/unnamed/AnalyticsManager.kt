package unnamed

import android.app.Application
import android.os.Bundle
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.EventInfo
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's tracking manager: it becomes BaseEventTrackingManager.instance when created, so the
 * events that Tracker logs also go to Firebase Analytics.
 */
class AnalyticsManager(
    val application: Application,
    val firebaseAnalytics: FirebaseAnalytics
) : BaseEventTrackingManager() {
    init {
        instance = this
    }

    override fun logEvent(event: EventInfo) {
        super.logEvent(event)
        firebaseAnalytics.logEvent(event.eventType, Bundle().apply {
            event.params.forEach { (key, value) -> putString(key, value) }
        })
    }
}
