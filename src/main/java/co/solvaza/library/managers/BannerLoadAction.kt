/*
 * Deferred action that loads the request into the AdView held by the shared reference at invoke
 * time, and does nothing when the reference is empty.
 */
package co.solvaza.library.managers

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

internal class BannerLoadAction(
    private val adViewRef: Ref.ObjectRef<AdView?>,
    private val request: AdRequest
) : Function0<Unit> {
    override fun invoke() {
        adViewRef.element?.loadAd(request)
    }
}
