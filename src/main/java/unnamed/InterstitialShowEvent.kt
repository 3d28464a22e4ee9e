package unnamed

import co.solvaza.library.managers.EventInfo

/**
 * An interstitial appeared for the event adName, with the caller's impression parameters.
 */
class InterstitialShowEvent(adName: String, params: Map<String, String>) :
    EventInfo("ads_interstitial_show", params + ("eventType" to adName))

typealias AdShownEvent = InterstitialShowEvent
