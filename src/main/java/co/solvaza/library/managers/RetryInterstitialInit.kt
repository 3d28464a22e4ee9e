/*
 * Deferred retry that calls initInterstitialAds again with the original onResult callback.
 */
package co.solvaza.library.managers

internal class RetryInterstitialInit(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        manager.initInterstitialAds(onResult)
    }
}
