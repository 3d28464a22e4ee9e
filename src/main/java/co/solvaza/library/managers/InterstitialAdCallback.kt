/*
 * Full-screen callbacks for an interstitial ad. Each outcome logs events, forwards show and close
 * to the manager's interstitialCallback, and clears or reloads the manager's interstitialAd. The
 * same onResult is passed to every reload, so the caller hears about the next load.
 */
package co.solvaza.library.managers

import co.solvaza.library.extension.logMessage
import co.solvaza.library.objects.StatusShowAds
import co.solvaza.library.objects.TypeAds
import co.solvaza.library.objects.VulcanAdLoadFailEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import unnamed.AdClickEvent
import unnamed.AdStatusEvent
import unnamed.EventLogger

internal class InterstitialAdCallback(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        EventLogger.log(AdClickEvent(type = "interstitial"))
        manager.coroutineScope
        super.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        "On InterstitialAds closed".logMessage()
        manager.interstitialCallback?.onClosed()
        // Reloads after dismissal so another interstitial is ready for the next show, reusing
        // onResult.
        manager.initInterstitialAds(onResult)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)
        "Failed to show interstitial ads".logMessage()
        EventLogger.log(AdStatusEvent(TypeAds.INTER, StatusShowAds.FAIL))
        // Drops the ad that failed to show before the reload, so it is not offered again.
        manager.interstitialAd = null
        manager.initInterstitialAds(onResult)
        EventLogger.log(
            VulcanAdLoadFailEvent(
                adsType = TypeAds.INTER,
                error = "onAdFailedToShowFullScreenContent ### ${p0.message}"
            )
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        EventLogger.log(AdStatusEvent(TypeAds.INTER, StatusShowAds.SUCCESS))
        "On InterstitialAds showed".logMessage()
        manager.interstitialCallback?.onShown()
        // The shown ad is cleared here but not reloaded, because reloading waits for dismissal.
        manager.interstitialAd = null
    }
}
