/*
 * Action that only reports a failed refresh, false, to the optional listener.
 */
package co.solvaza.library.managers

import unnamed.BannerRefreshListener

internal class BannerRefreshDisable : Function0<Unit> {
    var refreshListener: BannerRefreshListener? = null

    override fun invoke() {
        refreshListener?.onRefreshed(false)
    }
}
