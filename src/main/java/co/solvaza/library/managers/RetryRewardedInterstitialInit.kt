/*
 * Deferred retry that calls initAdsRewardedInterstitial again, passing along the same onResult
 * callback.
 */
package co.solvaza.library.managers

internal class RetryRewardedInterstitialInit(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        manager.initAdsRewardedInterstitial(onResult)
    }
}
