package co.solvaza.library.managers

import android.util.Log
import kotlin.random.Random

/**
 * Receives the app's tracking events. setFloatValue sets the share of events that are sent
 * (0..1, from remote config); the rest are dropped.
 */
open class BaseEventTrackingManager {
    private var sampleRate = 1f

    fun setFloatValue(value: Float) {
        sampleRate = value
    }

    open fun logEvent(event: EventInfo) {
        if (Random.nextFloat() >= sampleRate) return
        Log.d("EventTracking", "${event.eventType} ${event.params}")
    }

    companion object {
        var instance: BaseEventTrackingManager? = null
    }
}
