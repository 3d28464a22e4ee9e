package unnamed

import co.solvaza.library.objects.TypeLoadAds

/**
 * A rewarded ad is ready to show once its load succeeded (the ad managers keep the rewarded load
 * state in nativeLoad).
 */
fun AdLoadState.isRewardReady(): Boolean = nativeLoad == TypeLoadAds.LOAD_SUCCESS
