/*
 * Holds the load state of each ad format, each starting at START, plus an atomic initialization
 * flag that starts false.
 */
package unnamed

import co.solvaza.library.objects.TypeLoadAds
import java.util.concurrent.atomic.AtomicBoolean

class AdLoadState {
    var splashLoad: TypeLoadAds = TypeLoadAds.START
    var interstitialLoad: TypeLoadAds = TypeLoadAds.START
    var rewardLoad: TypeLoadAds = TypeLoadAds.START
    var nativeLoad: TypeLoadAds = TypeLoadAds.START
    var bannerLoad: TypeLoadAds = TypeLoadAds.START
    var appOpenLoad: TypeLoadAds = TypeLoadAds.START
    var initFlag = AtomicBoolean(false)
}
