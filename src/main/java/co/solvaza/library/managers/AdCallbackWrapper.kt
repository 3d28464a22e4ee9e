/*
 * Wraps an optional AdCallback so that every show logs an AdShownEvent with the ad name and params
 * before it is passed on.
 */
package co.solvaza.library.managers

import unnamed.AdCallback
import unnamed.AdShownEvent
import unnamed.EventLogger

internal class AdCallbackWrapper(
    private val recordShowTime: Boolean,
    private val manager: AdsManager,
    private val callback: AdCallback?,
    private val adName: String,
    private val params: Map<String, String>,
) : AdCallback {
    override fun onShown() {
        EventLogger.log(AdShownEvent(adName = adName, params = params))
        callback?.onShown()
    }

    override fun onClosed() {
        // When enabled, the close time is stored on the manager before the inner callback runs.
        if (recordShowTime) {
            manager.lastInterTime = System.currentTimeMillis()
        }
        callback?.onClosed()
    }
}
