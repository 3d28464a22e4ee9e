/*
 * One-shot observer of the manager's adsState that waits before showing a rewarded interstitial.
 * On a success state it calls showRewardedInterstitialAds with the stored activity and callbacks.
 * On failure it logs FAIL_BY_INIT and reports false. Either outcome removes the observer.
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

internal class ShowRewardedInterstitialWaitObserver(
    private val manager: AdsManager,
    private val activity: Activity,
    private val onRewardEarned: (RewardItem, Boolean) -> Unit,
    private val onAdsRewardClosed: (() -> Unit)?,
    private val onAdsLoaded: ((Boolean) -> Unit)?,
) : Observer<AdLoadState> {

    override fun onChanged(t: AdLoadState) {
        // The branch is chosen by bannerLoad, and any value other than LOAD_SUCCESS or LOAD_FAIL
        // leaves the observer registered.
        if (t.bannerLoad == TypeLoadAds.LOAD_SUCCESS) {
            manager.showRewardedInterstitialAds(
                activity = activity,
                onRewardEarned = onRewardEarned,
                onAdDismissedFullScreenContent = onAdsRewardClosed,
                onAdsLoaded = onAdsLoaded
            )
            manager.adsState.removeObserver(this)
        } else if (t.bannerLoad == TypeLoadAds.LOAD_FAIL) {
            // Logged as an init failure, since no show was attempted.
            EventLogger.log(AdStatusEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.FAIL_BY_INIT))
            onAdsLoaded?.invoke(false)
            manager.adsState.removeObserver(this)
        }
    }
}
