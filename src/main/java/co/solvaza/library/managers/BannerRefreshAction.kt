/*
 * Refresh step for a banner container: after an optional debug notice, it replaces the container's
 * first child with the manager's current banner view and tells the listener whether that view was
 * attached. The manager and container must be set before invoke, since both are lateinit, and any
 * exception is logged instead of thrown.
 */
package co.solvaza.library.managers

import android.view.ViewGroup
import co.solvaza.library.extension.logException
import unnamed.BannerRefreshListener

internal class BannerRefreshAction : Function0<Unit> {
    lateinit var manager: AdsManager
    lateinit var container: ViewGroup
    var refreshListener: BannerRefreshListener? = null

    override fun invoke() {
        try {
            if (manager.showToastWhenInit) {
                manager.showDebugNotification(
                    manager.context,
                    "Ads BANNER, Start Ads Refresh"
                )
            }
            // A null banner keeps the current child and reports false.
            if (manager.bannerAdView == null) {
                refreshListener?.onRefreshed(false)
                return
            }
            container.removeViewAt(0)
            manager.bannerAdView?.let { bannerView ->
                val container = container
                val listener = refreshListener

                // A banner that already has a parent is not re-added, since a view can have only
                // one parent, and the listener gets false.
                if (bannerView.parent == null) {
                    container.addView(bannerView)
                    listener?.onRefreshed(true)
                } else {
                    listener?.onRefreshed(false)
                }
            }
        } catch (ex: Exception) {
            logException(ex)
        }
    }
}
