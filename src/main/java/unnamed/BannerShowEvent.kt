package unnamed

import co.solvaza.library.managers.EventInfo

/**
 * A banner appeared on pageName, with the caller's impression parameters.
 */
class BannerShowEvent(pageName: String, params: Map<String, String>) :
    EventInfo("ads_banner_show", params + ("pageName" to pageName))

typealias BannerImpressionEvent = BannerShowEvent
