/*
 * One-shot observer of the manager's adsState that waits for the app-open load to settle. On
 * success it calls showOpenAd with the stored activity and callbacks. On failure it reports false
 * to onAdsLoaded.
 */
package co.solvaza.library.managers

import android.app.Activity
import androidx.lifecycle.Observer
import co.solvaza.library.objects.TypeLoadAds
import unnamed.AdLoadState

internal class ShowOpenAppWaitObserver(
    private val manager: AdsManager,
    private val activity: Activity,
    private val onAdsShowing: ((Boolean) -> Unit)?,
    private val onAdsDismiss: (() -> Unit)?,
    private val onAdsLoaded: ((Boolean) -> Unit)?,
) : Observer<AdLoadState> {
    override fun onChanged(t: AdLoadState) {
        if (t.appOpenLoad == TypeLoadAds.LOAD_SUCCESS) {
            manager.showOpenAd(
                activity = activity,
                onFinish = onAdsShowing,
                onDismiss = onAdsDismiss,
                onAdsLoaded = onAdsLoaded
            )
            // Unregisters after a final state so later emissions cannot show the ad twice, while
            // any other state keeps it waiting.
            manager.adsState.removeObserver(this)
        } else if (t.appOpenLoad == TypeLoadAds.LOAD_FAIL) {
            onAdsLoaded?.invoke(false)
            manager.adsState.removeObserver(this)
        }
    }
}
