package unnamed

import co.solvaza.library.managers.EventInfo

/** The launch counters of the screens (name to count), sent when a paywall opens at launch. */
class SharePreferenceEvent(launchData: Map<String, String>) : EventInfo(TYPE, launchData) {
    companion object {
        private const val TYPE = "launch_data"
    }
}
