/*
 * One-shot observer of the manager's adsState that waits before showing a rewarded ad. On a
 * success state it calls showRewardedAds with the stored activity and callbacks. On failure it
 * logs FAIL_BY_INIT and reports false to onAdsLoaded. Either outcome removes the observer.
 */
package co.solvaza.library.managers

import android.app.Activity
import androidx.lifecycle.Observer
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.TypeLoadAds
import com.google.android.gms.ads.rewarded.RewardItem
import unnamed.AdLoadState
import unnamed.AdStatusEvent
import unnamed.EventLogger

internal class ShowRewardsWaitObserver(
    private val manager: AdsManager,
    private val activity: Activity,
    private val onRewardEarned: (RewardItem, Boolean) -> Unit,
    private val onAdsRewardClosed: (() -> Unit)?,
    private val onAdsLoaded: ((Boolean) -> Unit)?,
) : Observer<AdLoadState> {
    override fun onChanged(t: AdLoadState) {
        // The branch is chosen by nativeLoad, and any other value keeps the observer waiting for
        // the next emission.
        if (t.nativeLoad == TypeLoadAds.LOAD_SUCCESS) {
            manager.showRewardedAds(
                activity = activity,
                onRewardEarned = onRewardEarned,
                onAdDismissedFullScreenContent = onAdsRewardClosed,
                onAdsLoaded = onAdsLoaded
            )
            manager.adsState.removeObserver(this)
        } else if (t.nativeLoad == TypeLoadAds.LOAD_FAIL) {
            // Recorded as an init failure, because the ad never reached the show step.
            EventLogger.log(AdStatusEvent(TypeAds.REWARD, StatusShowAds.FAIL_BY_INIT))
            onAdsLoaded?.invoke(false)
            manager.adsState.removeObserver(this)
        }
    }
}
