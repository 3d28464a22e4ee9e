/*
 * Full-screen callbacks for a rewarded ad. Dismissal and failure each clear the manager's
 * rewardedAd and start a new load, while showing only logs. In the fail and show paths, the status
 * event is logged before the superclass call.
 */
package co.solvaza.library.managers

import co.solvaza.library.extension.logMessage
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.VulcanAdLoadFailEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import unnamed.AdStatusEvent
import unnamed.EventLogger

internal class RewardedAdCallback(
    private val onDismiss: (() -> Unit)?,
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        "On RewardedAds Closed".logMessage()
        onDismiss?.invoke()
        manager.rewardedAd = null
        // This reload passes no onResult, unlike the failure path, so the original caller is not
        // handed the outcome of the next load.
        manager.initAdsRewards()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        EventLogger.log(AdStatusEvent(TypeAds.REWARD, StatusShowAds.FAIL))
        super.onAdFailedToShowFullScreenContent(p0)
        // The caller gets false at once, and the same onResult is also handed to the reload below.
        onResult?.invoke(false)
        "OnRewardedAds Failed to show".logMessage()
        EventLogger.log(
            VulcanAdLoadFailEvent(
                adsType = TypeAds.REWARD,
                error = "onAdFailedToShowFullScreenContent ### ${p0.message}"
            )
        )
        manager.rewardedAd = null
        manager.initAdsRewards(onResult)
    }

    override fun onAdShowedFullScreenContent() {
        EventLogger.log(AdStatusEvent(TypeAds.REWARD, StatusShowAds.SUCCESS))
        super.onAdShowedFullScreenContent()
        "OnRewardedAds showed".logMessage()
    }
}
