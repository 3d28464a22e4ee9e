/*
 * Full-screen callbacks for a rewarded interstitial ad. Failing to show reports false to the
 * caller. Both failing and showing clear the manager's rewardedInterstitialAd and start a reload
 * with the same onResult. Dismissal only runs onDismiss.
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

internal class RewardedInterstitialAdCallback(
    private val onDismiss: (() -> Unit)?,
    private val onResult: ((Boolean) -> Unit)?,
    private val manager: AdsManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        "On RewardedAds Closed".logMessage()
        // Unlike the rewarded callback, dismissal neither clears nor reloads the ad, because both
        // already happened when it was shown.
        onDismiss?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        EventLogger.log(AdStatusEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.FAIL))
        super.onAdFailedToShowFullScreenContent(p0)
        // Reports failure before the reload, which receives this same onResult.
        onResult?.invoke(false)
        "OnRewardedAds Failed to show".logMessage()
        EventLogger.log(
            VulcanAdLoadFailEvent(
                adsType = TypeAds.REWARD_INTERSTITIAL,
                error = "onAdFailedToShowFullScreenContent ### ${p0.message}"
            )
        )
        manager.rewardedInterstitialAd = null
        manager.initAdsRewardedInterstitial(onResult)
    }

    override fun onAdShowedFullScreenContent() {
        EventLogger.log(AdStatusEvent(TypeAds.REWARD_INTERSTITIAL, StatusShowAds.SUCCESS))
        super.onAdShowedFullScreenContent()
        "OnRewardedAds showed".logMessage()
        // Clears and reloads as soon as the ad appears, so a fresh ad can load while this one is
        // still on screen.
        manager.rewardedInterstitialAd = null
        manager.initAdsRewardedInterstitial(onResult)
    }
}
