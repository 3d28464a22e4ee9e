/*
 * Deferred retry that calls initAdsRewards again, passing along the original onResult callback.
 */
package co.solvaza.library.managers

internal class RetryRewardedInit(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        manager.initAdsRewards(onResult)
    }
}
