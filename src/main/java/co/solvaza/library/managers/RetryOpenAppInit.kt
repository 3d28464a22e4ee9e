/*
 * Deferred retry that reruns initOpenAppAds with the same onResult callback.
 */
package co.solvaza.library.managers

internal class RetryOpenAppInit(
    private val manager: AdsManager,
    private val onResult: ((Boolean) -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        manager.initOpenAppAds(onResult)
    }
}
