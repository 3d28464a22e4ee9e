package unnamed

import co.solvaza.library.managers.EventInfo

/**
 * A banner on pageName was clicked, with the caller's click parameters.
 */
class BannerClickEvent(pageName: String, params: Map<String, String>) :
    EventInfo("ads_banner_click", params + ("pageName" to pageName))
