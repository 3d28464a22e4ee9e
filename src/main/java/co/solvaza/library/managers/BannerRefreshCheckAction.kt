/*
 * Attaches the manager's banner view to the container without removing any existing child, and
 * reports true only when the view had no parent and was added. A missing banner, or one that is
 * already attached, reports false. Exceptions are logged instead of thrown.
 */
package co.solvaza.library.managers

import android.view.ViewGroup
import co.solvaza.library.extension.logException
import unnamed.BannerRefreshListener

internal class BannerRefreshCheckAction : Function0<Unit> {
    lateinit var manager: AdsManager
    lateinit var container: ViewGroup
    var refreshListener: BannerRefreshListener? = null

    override fun invoke() {
        try {
            manager.bannerAdView?.let {
                val container = container
                val refreshListener = refreshListener
                if (it.parent == null) {
                    container.addView(it)
                    refreshListener?.onRefreshed(true)
                } else {
                    refreshListener?.onRefreshed(false)
                }
            } ?: run {
                refreshListener?.onRefreshed(false)
            }
        } catch (ex: Exception) {
            logException(ex)
        }
    }
}
