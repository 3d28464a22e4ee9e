package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * What every ads manager offers the application; both names are used for it.
 */
interface AdsController {
    fun canRequestAds(): Boolean

    fun initAds() {}

    fun reInitAds() {}

    fun showAppOpenOnResume() {}
}

typealias AdsManager = AdsController

typealias AdsScope = CoroutineScope
